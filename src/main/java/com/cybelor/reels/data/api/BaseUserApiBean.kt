/*
 * Wraps a nullable payload of type T, which Gson fills from the JSON key "data".
 */
package com.cybelor.reels.data.api

import com.google.gson.annotations.SerializedName

data class BaseUserApiBean<T>(
    val code: Int?,
    @SerializedName("data")
    val mData: T?,
    val msg: String?
)
