package com.cybelor.reels.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The episodes of a drama unlocked so far, as a JSON list, and the one unlocked last. */
@Entity
data class UnlockEntity(
    @PrimaryKey val uuid: String,
    val updateTime: Long?,
    val platform: String?,
    val playId: String?,
    val currentUnlockEp: Int?,
    val allUnlockEps: String?
)
