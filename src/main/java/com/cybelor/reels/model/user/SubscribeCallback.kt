package com.cybelor.reels.model.user

/**
 * The device report's failure callbacks; [kind] 1 is the player's periodic report, whose failure
 * leaves the stored subscription state as it is (as MainActions' ProviderFactory(7) does).
 */
class SubscribeCallback(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
