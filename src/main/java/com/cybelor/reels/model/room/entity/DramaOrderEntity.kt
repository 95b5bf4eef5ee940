package com.cybelor.reels.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The first start of a drama; [order] counts the dramas started so far, 1 for the first. */
@Entity
data class DramaOrderEntity(
    val uuid: String,
    val fromType: String?,
    val createTime: Long?,
    @PrimaryKey(autoGenerate = true) val order: Int = 0
)
