package com.cybelor.reels.model.user

/** The device report's failure callback: it runs the factory it was given. */
class ProviderCallback(private val factory: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = factory()
}
