/*
 * An immutable holder of six nullable fields, with no logic or validation.
 */
package com.cybelor.reels.data.api

data class UserInfoBean(
    val expire_time: Long?,
    val gp_user_id: String?,
    val gp_product_id: String?,
    val name: String?,
    val picture: String?,
    val server_time: Long?
)
