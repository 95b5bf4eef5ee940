package events

import com.cybelor.reels.data.api.BaseUserApiBean
import com.cybelor.reels.data.api.UserInfoBean
import com.cybelor.reels.model.user.UserSubscriptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Merged answer callbacks; [kind] selects the role.
 *
 * 8: the device report. The user's state is published and handed to [onUser]; a failed report or
 * an answer without a user runs [onFailure].
 */
class ReportCallback(
    val kind: Int,
    val onUser: ((Any?) -> Any?)? = null,
    val onFailure: (() -> Any?)? = null
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val bean = try {
            Gson().fromJson<BaseUserApiBean<UserInfoBean>>(
                response.body()?.string(),
                object : TypeToken<BaseUserApiBean<UserInfoBean>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        val user = bean?.mData
        if (user == null) {
            onFailure?.invoke()
            return
        }
        UserSubscriptions.subProductLiveData.postValue(user)
        onUser?.invoke(user)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        onFailure?.invoke()
    }
}
