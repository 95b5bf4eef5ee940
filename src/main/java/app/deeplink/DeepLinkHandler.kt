package app.deeplink

import android.net.Uri
import app.reels.DeepLinkConfig
import deeplink.DeepLinkHolder

/** Keeps the drama a link names ("id", and "from" for where it was shared, else [dest]) in DeepLinkHolder. */
object DeepLinkHandler {
    fun handle(uri: Uri?, dest: String) {
        // An intent without a link, or a link naming no drama, leaves the pending one as it is.
        val dramaId = uri?.getQueryParameter("id")?.toLongOrNull() ?: return
        DeepLinkHolder.deepLink = DeepLinkConfig(uri.toString(), uri.getQueryParameter("from") ?: dest, dramaId)
        DeepLinkHolder.handled = false
    }
}
