/*
 * Plain data record of twelve nullable fields; as a data class it gets equals, hashCode, copy and
 * toString from Kotlin.
 */
package com.cybelor.reels.model.vase.bean

data class EpResponse(
    val Bknowl: String?,
    val Blook: Int?,
    val Ctick: String?,
    val Dcook: String?,
    val Dspeci: Double?,
    val Eanswe: Long?,
    val Fhit: String?,
    val Fscrat: String?,
    val Hsoc: Int?,
    val Mbask: String?,
    val Pvis: String?,
    val Wsti: Int?
)
