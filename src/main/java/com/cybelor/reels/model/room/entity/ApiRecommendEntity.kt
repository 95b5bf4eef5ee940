package com.cybelor.reels.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One drama of a curated shelf: [rhat] is the drama's id and [pmod] its platform. */
@Entity
data class ApiRecommendEntity(
    @PrimaryKey val id: String,
    val partitionName: String?,
    val rhat: Long?,
    val pmod: String?
)
