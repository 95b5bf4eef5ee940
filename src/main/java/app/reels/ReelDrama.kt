package app.reels

import app.vase.api.VaseDrama
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * The fragment reads shortPlay when platform is "pangle" and vaseDrama when it is "self".
 */
data class ReelDrama(
    val uuid: String,
    val id: Long,
    val platform: String,
    val title: String,
    val desc: String,
    val coverImage: String,
    val total: Int,
    val level: Int,
    val language: String?,
    val shortPlay: ShortPlay?,
    val vaseDrama: VaseDrama?
) {
    /** The label on the drama's card (ShortPlayComposables' EpisodeList): its first category. */
    val tag: String get() = shortPlay?.categories?.firstOrNull()?.name.orEmpty()
}
