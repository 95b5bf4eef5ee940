/*
 * Invoked as a one-argument callback; the argument must match the type its kind branch expects,
 * since each branch casts without checking and a mismatch throws ClassCastException.
 */
package com.cybelor.reels.model.user

import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.api.UserInfoBean
import app.reels.ReelDrama
import app.reels.ShortPlayManager

// kind 0 handles a user info update; any other kind matches a drama against the stored id.
class SubscribeHandler(val uniqueId:String?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as UserInfoBean
                if (!VipChecker.isVip(value)){
                    // Uses the first configured product when uniqueId matches none, and posts null
                    // if the product list is empty.
                    UserSubscriptions.productLiveData.postValue(
                        UserSubscriptions.findSubProductById(uniqueId)?:
                        EventReporter.getSubProducts().firstOrNull()
                    )
                }
                return Unit
            }
            else -> {
                value as ReelDrama
                // The drama id is compared as a string, so a missing entry for uniqueId gives
                // false.
                return value.id.toString() == (ShortPlayManager.excludedIds as Map<*, *>)[uniqueId]
            }
        }
    }

}
