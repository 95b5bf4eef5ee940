package com.cybelor.reels.model.vase.bean

/**
 * A page of dramas; every field is nullable, as the list callbacks read it.
 */
data class VaseDramaListBean(
    val ldir: List<Ldir>?
) {
    /**
     * sless holds "LIMIT" for dramas the app must not list; reven is the grade (C to S_PLUS).
     */
    data class Ldir(
        val dload: String?,
        val dmain: String?,
        val efoun: Int?,
        val fcon: List<Fcon>?,
        val lbend: String?,
        val nsymp: String?,
        val pdre: String?,
        val reven: String?,
        val sless: String?,
        val ssteal: String?
    )

    /**
     * Play data of an episode: fscrat the video id, mbask the play URL, eanswe its expiry time.
     */
    data class Fcon(
        val eanswe: Long?,
        val fscrat: String?,
        val mbask: String?
    )
}
