package com.cybelor.reels.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A watched drama: the episode last played and the JSON list of all played episodes. */
@Entity
data class HistoryEntity(
    @PrimaryKey val uuid: String,
    val updateTime: Long?,
    val platform: String?,
    val playId: String?,
    val playingEp: Int?,
    val allPlayedEps: String?
)
