/*
 * An immutable holder of two nullable Long values, with no logic or validation.
 */
package com.cybelor.reels.data.api

data class VerifyResultBean(
    val expire_time: Long?,
    val server_time: Long?
)
