package app.vase.api

/**
 * Only level is non-null; it holds the rank from gradeToRank, or 0 when the grade is unknown.
 */
data class VaseDrama(val epDetailRequestId: String?, val dramaId: String?, val title: String?, val covrUrl: String?,
                     val desc: String?, val languageCode: String?, val totalEp: Int?, val level: Int)
