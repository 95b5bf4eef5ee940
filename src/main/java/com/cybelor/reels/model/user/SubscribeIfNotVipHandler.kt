/*
 * Callback that, when checkVip is set and the given user is not VIP, posts the product matching
 * uniqueId, or else the first configured product, to productLiveData.
 */
package com.cybelor.reels.model.user

import app.callbacks.ProviderFactory
import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.api.UserInfoBean

class SubscribeIfNotVipHandler(playFinishData: ProviderFactory, val checkVip: Boolean, val uniqueId: String?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val userInfoBean = value as UserInfoBean
        if (checkVip && !VipChecker.isVip(userInfoBean)){
            UserSubscriptions.productLiveData.postValue(
                UserSubscriptions.findSubProductById(
                    uniqueId
                )?: EventReporter.getSubProducts().firstOrNull()
            )
        }
        // Returns Unit in every case, so the result carries no status.
        return Unit
    }
}
