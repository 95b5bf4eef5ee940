/*
 * Play record that requires uuid and platForm; every other field defaults to 0, an empty string or
 * null, so instances can be built from partial data.
 */
package com.cybelor.reels.data

data class ReelShortPlay(
    val uuid: String,
    val platForm : String,
    val id: Long? = 0,
    val playId: String? = "",
    val title: String? = null,
    val desc: String? = null,
    val total: Int? = 0,
    val coverImage: String? = null,
    val playUrl: String? = null

)
