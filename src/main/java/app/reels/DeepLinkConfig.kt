package app.reels

/**
 * A null uri is allowed; from and dramaId must always be given.
 */
public data class DeepLinkConfig(val uri: String?, val from: String, val dramaId: Long)
