package com.cybelor.reels.model.user

import androidx.lifecycle.MutableLiveData
import com.cybelor.reels.data.api.UserInfoBean

/** The signed-in user's subscription; null while the user has none (not VIP). */
object UserModel {
    val subProductLiveData = MutableLiveData<UserInfoBean?>()
}
