package com.cybelor.reels.model.vase.bean

/**
 * The grade of each drama; items without cres are skipped by the reader.
 */
data class VaseDramaLevelBean(
    val ldir: List<Ldir>?
) {
    data class Ldir(
        val cres: String?,
        val reven: String?
    )
}
