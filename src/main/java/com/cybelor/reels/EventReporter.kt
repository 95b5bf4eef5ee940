/*
 * Builds analytics events as JSON, sends them by asynchronous HTTP POST, and reads Firebase Remote
 * Config values for drama, ads, push and subscription settings. Every event starts from
 * buildBaseJson, which reads strings from the lazy holders. logEvent or logParamEvent then adds
 * event fields, and postEvent queues the serialized string. The holders are created on first use,
 * so the first event pays their cost, and their values must have the cast types or the casts
 * throw. The config readers parse with Gson and return null instead of throwing on bad JSON, while
 * getSubProducts falls back to two built-in plans.
 */
package com.cybelor.reels

import android.app.Activity
import android.util.Base64
import app.bridge.PlayerRef
import com.cybelor.reels.data.AdsConfig
import com.cybelor.reels.data.DramaRemoteConfig
import com.cybelor.reels.data.PushRemoteConfig
import com.cybelor.reels.data.SubConfig
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.RequestBody.Companion.toRequestBody

object EventReporter {
    var loggingEnabled = false
    /**
     * Each holder computes its value once, on first .value access, from the ReporterLambdas
     * instance with the given index. Callers cast the result, so a value of another type throws
     * ClassCastException at the cast.
     */
    val apiServiceHolder = lazy(ReporterLambdas(0))
    val deviceIdHolder = lazy(ReporterLambdas(4))
    val appVersionHolder =
        lazy(ReporterLambdas(5))
    val requestDataHolder =
        lazy(ReporterLambdas(6))
    val pushConfigHolder =
        lazy(ReporterLambdas(7))
    val userIdHolder =
        lazy(ReporterLambdas(8))
    val sessionIdHolder =
        lazy(ReporterLambdas(9))
    val channelHolder =
        lazy(ReporterLambdas(10))

    /**
     * A table of count, revenue and name triples. Counts repeat (four entries use 4) and the list
     * is sorted by neither count nor revenue, so a search by count can find several matches.
     */
    val adjustIpuEntities: List<AdjustIpuEntity> = listOf(
            AdjustIpuEntity(
                count = 0,
                adjustName = "epmeie",
                revenue = 0.02
            ),
            AdjustIpuEntity(
                count = 0,
                adjustName = "9kxw0n",
                revenue = 0.03
            ),
            AdjustIpuEntity(
                count = 10,
                adjustName = "ray7x9",
                revenue = 0.03
            ),
            AdjustIpuEntity(
                count = 12,
                adjustName = "tqwbca",
                revenue = 0.04
            ),
            AdjustIpuEntity(
                count = 6,
                adjustName = "5dbzv5",
                revenue = 0.2
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "a43y9q",
                revenue = 0.25
            ),
            AdjustIpuEntity(
                count = 0,
                adjustName = "r8svxg",
                revenue = 0.3
            ),
            AdjustIpuEntity(
                count = 10,
                adjustName = "8bg5p3",
                revenue = 0.4
            ),
            AdjustIpuEntity(
                count = 12,
                adjustName = "v1z7pi",
                revenue = 0.5
            ),
            AdjustIpuEntity(
                count = 12,
                adjustName = "ct0tsp",
                revenue = 0.6
            ),
            AdjustIpuEntity(
                count = 4,
                adjustName = "iivvle",
                revenue = 0.15
            ),
            AdjustIpuEntity(
                count = 4,
                adjustName = "3z1ck1",
                revenue = 0.2
            ),
            AdjustIpuEntity(
                count = 4,
                adjustName = "okb567",
                revenue = 0.25
            ),
            AdjustIpuEntity(
                count = 4,
                adjustName = "p1w3nu",
                revenue = 0.3
            ),
            AdjustIpuEntity(
                count = 5,
                adjustName = "wm1lhx",
                revenue = 0.15
            ),
            AdjustIpuEntity(
                count = 6,
                adjustName = "kp0kys",
                revenue = 0.15
            ),
            AdjustIpuEntity(
                count = 6,
                adjustName = "uka0x2",
                revenue = 0.3
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "vp61ls",
                revenue = 0.025
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "hfedkd",
                revenue = 0.03
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "bsd9xj",
                revenue = 0.035
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "dj08bw",
                revenue = 0.2
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "8tflps",
                revenue = 0.1
            ),
            AdjustIpuEntity(
                count = 8,
                adjustName = "gejro8",
                revenue = 0.15
            ),
            AdjustIpuEntity(
                count = 10,
                adjustName = "emrtws",
                revenue = 0.1
            ),
            AdjustIpuEntity(
                count = 10,
                adjustName = "mdlzjb",
                revenue = 0.2
            ),
            AdjustIpuEntity(
                count = 10,
                adjustName = "juxwzf",
                revenue = 0.3
            ),
            AdjustIpuEntity(
                count = 6,
                adjustName = "m8taf8",
                revenue = 0.1
            )
        )
    /**
     * Returns a new three-section payload on each call; callers add their own fields to the
     * returned object before serializing it.
     */
    fun buildBaseJson(): JsonObject {
        val coco = JsonObject().apply {
            // A fresh random UUID on each call, so no two payloads share this value even when
            // built in the same millisecond.
            addProperty("febrile", UUID.randomUUID().toString())
            addProperty("riviera", deviceIdHolder.value as String)
            addProperty("ladybird", EpisodePlaybackController.currentCpa())
            addProperty("fda", "penny")
            addProperty("knoweth", this@EventReporter.appVersionHolder.value as String)
        }
        val youtube = JsonObject().apply {
            addProperty("finance", EpisodePlaybackController.currentCpa())
            addProperty("larkin", userIdHolder.value as String)
        }
        val facebook = JsonObject().apply {
            addProperty("response", sessionIdHolder.value as String)
            addProperty("louse", pushConfigHolder.value as String)
            addProperty("dungeon", "none")
            // Time the payload was built, not sent; postEvent only queues the request, so delivery
            // can come later.
            addProperty("before", System.currentTimeMillis())
            addProperty("stole", channelHolder.value as String)
            addProperty("fleck", requestDataHolder.value as String)
        }
        // The sections sit under warp, siegel and fuchs, and callers add event fields beside them
        // at the top level.
        return JsonObject().apply {
            add("warp", coco)
            add("siegel", youtube)
            add("fuchs", facebook)
        }
    }

    /**
     * Runs the in-app review flow in two asynchronous steps and reports the outcome once through
     * callback. It reports false for a null activity, a failed review-info request or a failed
     * launch, and true only when the launch task succeeds.
     */
    fun requestReview(activity: Activity?, callback: (Boolean) -> Unit) {
        if (activity == null) {
            callback.invoke(false)
            return
        }
        val reviewManager = ReviewManagerFactory.create(activity)
        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                // The launch needs the ReviewInfo from the first step, so it can only start inside
                // this listener.
                val launchReviewFlow = reviewManager.launchReviewFlow(activity, reviewInfo)
                launchReviewFlow.addOnCompleteListener {
                    if (it.isSuccessful) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
            } else {
                callback.invoke(false)
            }
        }
    }


    /**
     * Parses the drama_remote string; any exception is printed and swallowed, and null is
     * returned, so callers must treat null as no config.
     */
    fun fetchDramaConfig(): DramaRemoteConfig? {
        try {
            return Gson().fromJson(
                Firebase.remoteConfig.getString("drama_remote"),
                DramaRemoteConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sends eventData as the raw body of an asynchronous POST, and the response goes to callback
     * through the PlayerRef wrapper. The URL is rebuilt from the encoded literal on every call by
     * replacing the marker before Base64 decoding. toRequestBody(null) sets no content type on the
     * body.
     */
    fun postEvent(eventData: String, callback: () -> Any?) {
        (apiServiceHolder.value as ApiService).post(
            String(
                Base64.decode(
                    "aHR0cHM6Ly9tdbbbbbcuc2ljaHVhbnR1ebbbbbl0ZbbbbbNoLmNvbS9iZbbbbbdpbm5lci9odbbbbb1pZC9jYbbbbb1wabbbbb9u"
                        .replace("bbbbb", "W", false),
                    Base64.NO_WRAP
                ), Charsets.UTF_8
            ), eventData.toRequestBody(null)
        )
            .enqueue(PlayerRef(callback, 11))
    }

    /**
     * Sends a fixed-schema event with the name under rummage while skeletal is the constant
     * potion; logParamEvent puts the name itself in skeletal.
     */
    fun logEvent(event: String) {
        // When the isOnLog1 preference is true, nothing is built or sent; logParamEvent has no
        // such check.
        if (AppPreferences.store.getBoolean("isOnLog1")) {
            return
        }
        val coh = buildBaseJson().apply {
            addProperty("skeletal", "potion")
            addProperty("devotee", "build/1")
            addProperty("rummage", event)
            addProperty("morrow", "none")
            addProperty("council", "boreal")
            // Each timestamp calls currentTimeMillis separately, so the six values can differ if
            // the clock ticks between calls.
            addProperty("flue", System.currentTimeMillis())
            addProperty("moliere", System.currentTimeMillis())
            addProperty("struggle", System.currentTimeMillis())
            addProperty("visible", System.currentTimeMillis())
            addProperty("poise", System.currentTimeMillis())
            addProperty("beat", System.currentTimeMillis())
        }
            .toString()
        postEvent(coh, ReporterLambdas(2))
    }

    /**
     * Returns a new list of subscription plans from the sub key.
     */
    fun getSubProducts(): ArrayList<SubConfig.SubProduct> {
        val list = ArrayList<SubConfig.SubProduct>()
        // Parse failures become null, so the defaults below still apply.
        val subConfig = try {
            Gson().fromJson(
                Firebase.remoteConfig.getString("sub"),
                SubConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A missing or null sub_products leaves the list empty, which triggers the defaults.
        subConfig?.sub_products?.let {
            list.addAll(it)
        }

        // Default products when remote config provides none
        if (list.isEmpty()) {
            // With no usable config the result is 7day at 1.99 then 30day at 3.99; a remote list
            // with even one product replaces both defaults.
            list.add(
                SubConfig.SubProduct(
                    emptyList(),
                    "7day",
                    "7",
                    1.99,
                )
            )
            list.add(
                SubConfig.SubProduct(
                    emptyList(),
                    "30day",
                    "30",
                    3.99
                )
            )
        }

        return list
    }

    /**
     * Returns the raw request_data_with_en string without parsing.
     */
    fun getRequestDataWithEn(): String =
        Firebase.remoteConfig.getString("request_data_with_en")

    /**
     * Same pattern as fetchDramaConfig for the ads key: any parse exception gives null.
     */
    fun fetchAdsConfig(): AdsConfig? {
        try {
            return Gson().fromJson(
                Firebase.remoteConfig.getString("ads"),
                AdsConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Passes an empty status code, so status_code is sent as an empty string rather than left out.
     */
    fun reportDramaError(
        scene: String,
        source: String,
        url: String?,
        errCode: String?,
        errMsg: String?
    ) {
        reportDramaErrorDetails(scene, source, url, errCode, errMsg, "")
    }

    /**
     * Parses push_remote like the other readers and returns null on any parse exception.
     */
    fun fetchPushConfig(): PushRemoteConfig? {
        try {
            return Gson().fromJson(
                Firebase.remoteConfig.getString("push_remote"),
                PushRemoteConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sends a drama_err event. errCode, errMsg and statusCode are converted with toString, so a
     * null becomes the text null, but url stays nullable and logParamEvent skips null values.
     * Example: url = null and errCode = null send no url key, and err_code is "null".
     */
    fun reportDramaErrorDetails(
        scene: String,
        source: String,
        url: String?,
        errCode: String?,
        errMsg: String?,
        statusCode: String?
    ) {
        logParamEvent(
            "drama_err",
            Pair("action", "err"),
            Pair("scene", scene),
            Pair("ssource", source),
            Pair("url", url),
            Pair("err_code", errCode.toString()),
            Pair("err_msg", errMsg.toString()),
            Pair("status_code", statusCode.toString())
        )
    }

    /**
     * Reports the singable event with the stored group values and the deeplink flag.
     */
    fun logSingableEvent() {
        val params = mutableListOf<Pair<String, Any?>>()

        // group and group1 are added only when the stored string is non-null and non-empty;
        // otherwise the key is absent.
        AppPreferences.store.getString("currentGroup")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                params.add(Pair("group", it))
            }

        AppPreferences.store.getString("firstGroup")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                params.add(Pair("group1", it))
            }

        // Always the lowercase text admob.
        params.add(
            Pair(
                "ad_bid",
                "ADMOB".lowercase()
            )
        )

        // Kept as a Boolean, so logParamEvent writes a JSON boolean, not text.
        params.add(
            Pair(
                "is_deeplink_user",
                AppPreferences.store.getBoolean("isUserDeeplinkJumped")
            )
        )

        logParamEvent("singable", *params.toTypedArray())
    }

    /**
     * Adds each param under a key prefixed with pluton$, then the stored deeplink drama id and the
     * event name, and posts the result. Only Number, Boolean and String values are written; null
     * and any other type are skipped without notice.
     */
    fun logParamEvent(event: String, vararg params: Pair<String, Any?>) {
        val coh = buildBaseJson().apply {
            params.forEach {
                val value = it.second
                val key = it.first
                // The branches look alike but pick different addProperty overloads, which keeps
                // numbers and booleans typed in the JSON.
                if (value is Number) {
                    addProperty("pluton\$${key}", value)
                } else if (value is Boolean) {
                    addProperty("pluton\$${key}", value)
                } else if (value is String) {
                    addProperty("pluton\$${key}", value)
                }
            }
            // Added after the params, so a caller's deeplink_drama_id param is overwritten by the
            // stored value.
            addProperty("pluton\$deeplink_drama_id", AppPreferences.store.getString("lastJumpDeeplinkId"))
            // skeletal carries the event name here, such as page_view or drama_err.
            addProperty("skeletal", event)
        }
            .toString()
        postEvent(coh, ReporterLambdas(3))
    }
}
