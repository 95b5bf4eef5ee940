/*
 * Nested data records: one optional Bposs of eight nullable fields plus an optional list of Eothe
 * entries, each holding its own EpResponse list.
 */
package com.cybelor.reels.model.vase.bean

data class VaseDramaDetailBean(
    val bposs: Bposs?,
    val eothe: List<Eothe>?
) {
    data class Bposs(
        val dload: String?,
        val dmain: String?,
        val efoun: Int?,
        val lbend: String?,
        val nsymp: String?,
        val pdre: String?,
        val sdes: String?,
        val ssteal: String?
    )

    /**
     * The pmas list can itself be null, but its EpResponse elements are non-null.
     */
    data class Eothe(
        val dmain: String?,
        val egov: String?,
        val einsp: Int?,
        val elibra: Int?,
        val pmas: List<EpResponse>?,
        val vinte: String?
    )
}
