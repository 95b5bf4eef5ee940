/*
 * Carries a deep link's nullable uri, its from string and dramaId.
 */
package app.reels

public data class DeepLinkConfig(@JvmField val uri: String?, @JvmField val from: String, @JvmField val dramaId: Long)
