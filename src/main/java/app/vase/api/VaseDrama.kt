/*
 * Holds one backend drama and converts it to a catalogue entry that keeps this object attached.
 */
package app.vase.api

import app.reels.ReelDrama
import utils.combinePlayIdAndPlatform

/**
 * Only level is non-null; conversion defaults the rest, so dramaId "x1" gives id 0 and null
 * totalEp gives total 0.
 */
data class VaseDrama(val epDetailRequestId: String?, val dramaId: String?, val title: String?, val covrUrl: String?,
                     val desc: String?, val languageCode: String?, val totalEp: Int?, val level: Int)

/** The backend's drama as a catalogue entry of the "self" platform. */
fun VaseDrama.toShortPlay(): ReelDrama = ReelDrama(
    uuid = combinePlayIdAndPlatform(dramaId.orEmpty(), "self"),
    id = dramaId?.toLongOrNull() ?: 0L,
    platform = "self",
    title = title.orEmpty(),
    desc = desc.orEmpty(),
    coverImage = covrUrl.orEmpty(),
    total = totalEp ?: 0,
    level = level,
    language = languageCode,
    shortPlay = null,
    vaseDrama = this
)
