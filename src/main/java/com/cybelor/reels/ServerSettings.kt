package com.cybelor.reels

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import java.net.URL

/**
 * The setting that points the app's requests at another server: the system property
 * "reels.server", a base URL such as http://127.0.0.1:8080/. Unset, requests go where the code
 * sends them.
 */
object ServerSettings {
    const val PROPERTY = "reels.server"

    /** Sends each request to the set server, keeping its path and query. */
    @JvmField
    val redirect = Interceptor { chain ->
        val request = chain.request()
        val server = System.getProperty(PROPERTY)?.toHttpUrlOrNull()
        if (server == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    /** The same for HttpURLConnection callers; an address without a host resolves against the server. */
    @JvmStatic
    fun redirect(url: String): URL {
        val server = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return URL(url)
        return url.toHttpUrlOrNull()?.newBuilder()?.scheme(server.scheme)?.host(server.host)?.port(server.port)?.build()?.toUrl()
            ?: URL(server.toUrl(), url)
    }
}
