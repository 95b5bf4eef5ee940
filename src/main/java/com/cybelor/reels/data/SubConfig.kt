/*
 * Groups an optional RecommendSub settings object and an optional SubProduct list; every field at
 * each level is nullable, so readers must handle absent values.
 */
package com.cybelor.reels.data

data class SubConfig(
    val sub_recommend: RecommendSub?,
    val sub_products: List<SubProduct>?
) {
    data class RecommendSub(
        val is_show: Boolean?,
        val count_limit: Int?,
        val need_ad_count: Int?,
        val need_days: Int?,
        val recommend_level: String?
    )

    data class SubProduct(
        val history_id: List<String>?,
        val id: String?,
        val level: String?,
        val price_us: Double?
    )
}
