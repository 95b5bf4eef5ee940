/*
 * Holds one row of count, revenue and name, each nullable.
 */
package com.cybelor.reels

data class AdjustIpuEntity(
    val count: Int?,
    val revenue: Double?,
    val adjustName: String?
)
