package com.cybelor.reels.model.user

import com.cybelor.reels.data.api.UserInfoBean

object VipChecker {
    /** VIP while the subscription's expiry lies after the server's time; no state is not VIP. */
    fun isVip(bean: UserInfoBean?): Boolean =
        bean != null && (bean.expire_time ?: 0L) > (bean.server_time ?: 0L)
}

/** The profile page asks the user's state itself whether it is VIP. */
fun UserInfoBean?.isVip(): Boolean = VipChecker.isVip(this)
