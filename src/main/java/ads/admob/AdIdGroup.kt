/*
 * Pairs the topon and admob placement ids that AdCache matches against.
 */
package ads.admob

data class AdIdGroup(
    val toponAdId: String,
    val admobAdId: String
)
