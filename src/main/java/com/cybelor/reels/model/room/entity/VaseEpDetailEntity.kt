/*
 * Room table row keyed by uuid, holding an episode's drama id, play URL and expiry time.
 */
package com.cybelor.reels.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VaseEpDetailEntity(
    @PrimaryKey val uuid:String,
    val dramaId:String?,
    val ep:Int?,
    val vid:String?,
    val playUrl:String?,
    val expireTime:Long?
)
