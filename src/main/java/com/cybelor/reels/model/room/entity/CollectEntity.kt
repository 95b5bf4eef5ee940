package com.cybelor.reels.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A drama on My List; [uuid] is its play id joined with its platform. */
@Entity
data class CollectEntity(
    @PrimaryKey val uuid: String,
    val updateTime: Long?,
    val platform: String?,
    val playId: String?
)
