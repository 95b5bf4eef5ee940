package com.cybelor.reels.data

/** Remote config "admob_keyword_config": keywords added to splash and interstitial requests. */
data class AdmobKeywordsConfig(
    val switch: Boolean?,
    val splash_keywords: List<String>?,
    val inter_back_keywords: List<String>?,
    val inter_slide_keywords: List<String>?,
    val is_inter_add_title: Boolean?,
    val is_inter_add_desc: Boolean?
)
