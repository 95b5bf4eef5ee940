package com.cybelor.reels.model.room.entity

/**
 * Only uuid is required; every other field may be null and needs a check before use.
 */
data class VaseEpDetailEntity(
    val uuid:String,
    val dramaId:String?,
    val ep:Int?,
    val vid:String?,
    val playUrl:String?,
    val expireTime:Long?
)
