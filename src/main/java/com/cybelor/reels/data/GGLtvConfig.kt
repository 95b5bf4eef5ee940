/*
 * Immutable holder of five nullable Double values, top10 through top50, with no behaviour.
 */
package com.cybelor.reels.data

data class GGLtvConfig(
    val top10: Double?,
    val top20: Double?,
    val top30: Double?,
    val top40: Double?,
    val top50: Double?
)
