package com.cybelor.reels.model.vase.bean

/**
 * One recommend partition: msurg names it, ctop holds its dramas.
 */
data class VaseRecommendBean(
    val ctop: List<Ctop>?,
    val msurg: String?
) {
    /**
     * rhat is the drama's id and pmod its platform.
     */
    data class Ctop(
        val pmod: String?,
        val rhat: Long?
    )
}
