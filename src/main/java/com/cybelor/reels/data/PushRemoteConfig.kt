/*
 * Holds push settings as nullable fields: Long drama ids, an Int time and a Boolean flag.
 */
package com.cybelor.reels.data

data class PushRemoteConfig(
    val drama_id : List<Long>?,
    val push_time : Int?,
    val push_config : Boolean?
)
