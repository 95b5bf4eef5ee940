package app.bridge

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Merged callbacks. [id] selects the role; [target] holds what it captured.
 *
 * 11: an event post's answer; the captured function runs whether the post got through or not.
 */
class PlayerRef(@JvmField val target: Any?, @JvmField val id: Int) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        response.body()?.close()
        @Suppress("UNCHECKED_CAST")
        (target as () -> Any?).invoke()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Any?).invoke()
    }
}
