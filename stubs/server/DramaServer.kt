// Stands in for the drama backend (https://api.service.example/): serves VaseApi's paths from dramas.json on this machine.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.random.Random

/**
 * Start it with start(port) and point the app at [url] through the system property reels.server.
 * Answers are encoded as VaseHelper.decodeResponseBody reads them: Base64 of the JSON XORed with
 * the 8 little-endian bytes of the Long sent in the header X-Einvi-Kreso.
 */
object DramaServer {
    private var http: HttpServer? = null

    /** The base URL, e.g. http://127.0.0.1:8080/, once started. */
    var url = ""
        private set

    /** Bodies of the POSTs received (the app's events), oldest first. */
    val posts: MutableList<String> = CopyOnWriteArrayList()

    private val dramas: List<JsonObject> by lazy {
        val text = DramaServer::class.java.getResource("dramas.json")!!.readText()
        JsonParser.parseString(text).asJsonArray.map { it.asJsonObject }
    }

    /** Remote Config's values (remote_config.json), fetched by the Firebase stand-in at path remote_config. */
    private val remoteConfig: ByteArray by lazy { DramaServer::class.java.getResource("remote_config.json")!!.readBytes() }

    private val cover: ByteArray by lazy {
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", it) }
            .toByteArray()
    }

    /** Listens on 127.0.0.1; port 0 takes any free port. Returns [url]. */
    fun start(port: Int): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        http = server
        posts.clear()
        url = "http://127.0.0.1:${server.address.port}/"
        return url
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("drama server at " + start(args.firstOrNull()?.toInt() ?: 8080))
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = parseQuery(exchange.requestURI.rawQuery)
        if (exchange.requestMethod == "POST") {
            posts.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        }
        when {
            // Every user answers as not VIP.
            path.startsWith("api/user") -> send(exchange, 200, "application/json", userJson().toByteArray())
            exchange.requestMethod == "POST" -> send(exchange, 200, "application/json", "{}".toByteArray())
            path == "api/sguara/ptheo" -> sendEncoded(exchange, success(dramaList(query)))
            path == "api/sguara/gcou" -> sendEncoded(exchange, dramaDetail(query["dmain"]?.firstOrNull()))
            path == "api/sguara/lspi" -> sendEncoded(exchange, success(levelList(query)))
            path == "api/rpoe/chighw/ldire" -> sendEncoded(exchange, success(recommends(query)))
            path == "remote_config" -> send(exchange, 200, "application/json", remoteConfig)
            path == "shortplay/feed" -> send(exchange, 200, "application/json", shortPlayFeed(query).toString().toByteArray())
            // Every video/ path gets the same 16 zero bytes, whatever episode it names; that body
            // is no playable MP4, whereas a real video host serves each episode's own file.
            path.startsWith("video/") -> send(exchange, 200, "video/mp4", ByteArray(16))
            // Every img/ path gets the same 1x1 black PNG built in cover, whatever picture it
            // names, whereas a real image host returns the picture asked for.
            path.startsWith("img/") -> send(exchange, 200, "image/png", cover)
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }.groupBy({ it.first }, { it.second })

    /** Dramas in one of the asked languages (lbend "ja,en"), page ptem (from 1) of size page. */
    private fun pageOf(query: Map<String, List<String>>): List<JsonObject> {
        val languages = query["lbend"]?.firstOrNull()?.split(',')
        val size = query["page"]?.firstOrNull()?.toIntOrNull() ?: dramas.size
        val page = query["ptem"]?.firstOrNull()?.toIntOrNull() ?: 1
        return dramas.filter { languages == null || it.get("lbend").asString in languages }
            .drop((page - 1) * size).take(size)
    }

    private fun absolute(path: String) = if (path.startsWith("http")) path else url + path

    private fun playData(episode: JsonObject, fscrat: String, mbask: String, eanswe: String) = JsonObject().apply {
        addProperty(fscrat, episode.get("fscrat").asString)
        addProperty(mbask, absolute(episode.get("mbask").asString))
        addProperty(eanswe, episode.get("eanswe").asLong)
    }

    private fun dramaFields(drama: JsonObject) = JsonObject().apply {
        for (key in listOf("ssteal", "dmain", "nsymp", "dload", "lbend")) add(key, drama.get(key))
        addProperty("pdre", absolute(drama.get("pdre").asString))
        addProperty("efoun", drama.getAsJsonArray("episodes").size())
    }

    private fun dramaList(query: Map<String, List<String>>) = JsonObject().apply {
        add("ldir", JsonArray().apply {
            for (drama in pageOf(query)) {
                add(dramaFields(drama).apply {
                    add("reven", drama.get("reven"))
                    // The list carries the first episode's play data only.
                    val first = drama.getAsJsonArray("episodes").first().asJsonObject
                    add("fcon", JsonArray().apply { add(playData(first, "fscrat", "mbask", "eanswe")) })
                })
            }
        })
    }

    private fun dramaDetail(dmain: String?): JsonObject {
        val drama = dramas.firstOrNull { it.get("dmain").asString == dmain }
            ?: return envelope(0, "drama not found", null)
        return success(JsonObject().apply {
            add("bposs", dramaFields(drama))
            add("eothe", JsonArray().apply {
                for (episode in drama.getAsJsonArray("episodes").map { it.asJsonObject }) {
                    add(JsonObject().apply {
                        add("dmain", drama.get("dmain"))
                        add("einsp", episode.get("einsp"))
                        // EpResponse's fields are capitalised, so are its JSON keys.
                        add("pmas", JsonArray().apply { add(playData(episode, "Fscrat", "Mbask", "Eanswe")) })
                    })
                }
            })
        })
    }

    private fun levelList(query: Map<String, List<String>>) = JsonObject().apply {
        add("ldir", JsonArray().apply {
            for (drama in pageOf(query)) {
                add(JsonObject().apply {
                    add("cres", drama.get("ssteal"))
                    add("reven", drama.get("reven"))
                })
            }
        })
    }

    /** Every asked partition (mfind) holds every drama of the asked languages. */
    private fun recommends(query: Map<String, List<String>>) = JsonArray().apply {
        val shown = pageOf(query - "page" - "ptem")
        for (partition in query["mfind"].orEmpty()) {
            add(JsonObject().apply {
                addProperty("msurg", partition)
                add("ctop", JsonArray().apply {
                    for (drama in shown) {
                        add(JsonObject().apply {
                            addProperty("rhat", drama.get("ssteal").asLong)
                            add("pmod", drama.get("pmod"))
                        })
                    }
                })
            })
        }
    }

    // The short-play SDK's service, which the SDK's stand-in (PSSDK.requestFeedList) asks for its feed.
    private val shortPlays: List<JsonObject> by lazy {
        val text = DramaServer::class.java.getResource("shortplays.json")!!.readText()
        JsonParser.parseString(text).asJsonArray.map { it.asJsonObject }
    }

    /** The short-play SDK's dramas (shortplays.json) in the asked content languages (lang "en,ja"), page [page] of [size]. */
    private fun shortPlayFeed(query: Map<String, List<String>>) = JsonArray().apply {
        val languages = query["lang"]?.firstOrNull()?.split(',')
        val size = query["size"]?.firstOrNull()?.toIntOrNull() ?: shortPlays.size
        val page = query["page"]?.firstOrNull()?.toIntOrNull() ?: 1
        for (drama in shortPlays.filter { languages == null || it.get("language").asString in languages }.drop((page - 1) * size).take(size)) {
            add(drama.deepCopy().apply {
                addProperty("coverImage", absolute(get("coverImage").asString))
                // Each episode's video is served here, as the backend's are.
                add("videos", JsonArray().apply { for (ep in 1..get("total").asInt) add(url + "video/${get("id").asLong}_$ep.mp4") })
            })
        }
    }

    private fun success(dtwo: com.google.gson.JsonElement) = envelope(1, "success", dtwo)

    private fun envelope(sparki: Int, mrace: String, dtwo: com.google.gson.JsonElement?) = JsonObject().apply {
        addProperty("sparki", sparki)
        addProperty("mrace", mrace)
        add("dtwo", dtwo)
    }

    private fun userJson(): String {
        // An expiry in the past: the subscription has run out, so the user is not VIP.
        val user = mapOf("expire_time" to 0L, "server_time" to System.currentTimeMillis())
        return Gson().toJson(mapOf("code" to 200, "msg" to "success", "data" to user))
    }

    private fun sendEncoded(exchange: HttpExchange, json: JsonObject) {
        val key = Random.nextLong()
        val keyBytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(key).array()
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        for (i in bytes.indices) {
            bytes[i] = (bytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
        }
        exchange.responseHeaders.add("X-Einvi-Kreso", key.toString())
        send(exchange, 200, "text/plain", Base64.getEncoder().encode(bytes))
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
