/*
 * Immutable play record with a required id and platform; type, name and channel default to empty
 * strings when omitted.
 */
package com.cybelor.reels.data

data class LocalShortPlay(
    val id: Long,
    val platform: String,
    val coverImage : String?,
    val title : String?,
    val desc : String?,
    val type : String? = "",
    val name : String? = "",
    val channel : String? = "",
)
