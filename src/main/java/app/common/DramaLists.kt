package app.common

import app.reels.ReelDrama

object DramaLists {
    /** The catalogue as the Find page lists it: a copy, so later catalogue changes don't reach the lists. */
    fun prepare(dramas: List<ReelDrama>?): List<ReelDrama>? = dramas?.let { ArrayList(it) }
}
