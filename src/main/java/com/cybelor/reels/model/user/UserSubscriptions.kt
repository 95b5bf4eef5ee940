/*
 * Process-wide subscription state: LiveData for user info and for the product to offer, plus a
 * lazily built API service. findSubProductById resolves ids against the configured products, isVip
 * reads the latest posted user info, and reportDeviceInfo uploads device details, passing both
 * callbacks to ReportCallback.
 */
package com.cybelor.reels.model.user

import androidx.lifecycle.MutableLiveData
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.SubConfig
import com.cybelor.reels.data.api.UserInfoBean
import com.google.gson.JsonObject
import events.ReportCallback
import okhttp3.RequestBody.Companion.toRequestBody

object UserSubscriptions {
    /**
     * Holds the latest user info despite its name; isVip reads its current value, which stays null
     * until something posts.
     */
    val subProductLiveData: MutableLiveData<UserInfoBean?> = MutableLiveData()

    val productLiveData: MutableLiveData<SubConfig.SubProduct?> = MutableLiveData()

    val apiServiceLazy = lazy(ApiServiceInitializer(0))

    // Matches either a historical product id or the current product id.
    fun findSubProductById(uniqueId: String?): SubConfig.SubProduct? {
        // Null or empty ids match nothing, so callers fall back to the first product.
        if (uniqueId.isNullOrEmpty()) return null
        return EventReporter.getSubProducts().find { subScribeProdcut ->
            subScribeProdcut.history_id?.contains(uniqueId) == true || subScribeProdcut.id == uniqueId
        }
    }

    fun isVip():Boolean{
        return VipChecker.isVip(subProductLiveData.value)
    }

    fun reportDeviceInfo(
        userId: (Any?) -> Any?,
        subscribeManager: (() -> Any?)?,
    ) {
        val jsonObject = JsonObject()
            jsonObject.addProperty("app_ver", EventReporter.appVersionHolder.value as String?)
            jsonObject.addProperty("dev_id", AppPreferences.getDeviceId())
            jsonObject.addProperty("device_brand", EventReporter.pushConfigHolder.value as String?)
            jsonObject.addProperty("device_model", EventReporter.userIdHolder.value as String?)
            jsonObject.addProperty("gp_user_id", AppPreferences.store.getString("mGpUserId") ?: "")
            jsonObject.addProperty("os_ver", EventReporter.requestDataHolder.value as String?)

        // First access builds the service through ApiServiceInitializer; the cast throws if it
        // yields another type.
        val apiService = apiServiceLazy.value as UserApiService
        apiService.uploadDeviceInfo(jsonObject.toString().toRequestBody())
            .enqueue(ReportCallback(8,userId,subscribeManager))


    }


}
