/*
 * Backs the drama backend calls: it lazily creates the API service once, builds per-request
 * headers from device ids, a random UUID and the clock, and unmasks responses. decodeResponseBody
 * turns a numeric header key into an 8-byte little-endian mask and XORs the Base64-decoded body
 * with it.
 */
package app.vase.api

import android.util.Base64
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.ApiModule
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import okhttp3.ResponseBody
import retrofit2.Response

object VaseHelper {
    val serviceLazy = lazy { VaseApi.create() }

    fun getService(): VaseApi = serviceLazy.value

    var language = "en"
    val cache = HashMap<String, Any>()

    fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // Throws ClassCastException if the holder's value is not a String.
        headers["X-Pfing"] = EventReporter.deviceIdHolder.value as String
        headers["X-Dequal-Icompa"] = AppPreferences.getDeviceId() ?: ""
        // Each call draws a new UUID and timestamp, so every request carries distinct values.
        headers["X-Rplan-Icompa"] = UUID.randomUUID().toString()
        headers["X-Dnewsp-Icompa"] = AppPreferences.getDeviceId() ?: ""
        headers["X-Pgarba"] = "PANGLE"
        headers["X-Ccandl-Vbake"] = "V1"
        headers["X-Tusu"] = System.currentTimeMillis().toString()
        return headers
    }

    fun decodeResponseBody(response: Response<ResponseBody>): String {
        // Get key from header
        val keyStr = response.headers()["X-Einvi-Kreso"]
        
        // Get encoded body
        val encodedBody = response.body()?.string()
        
        // Any failure returns an empty string, which Gson parses to null for the caller.
        if (keyStr.isNullOrEmpty() || encodedBody.isNullOrEmpty()) {
            return ""
        }
        
        try {
            val keyLong = keyStr.toLongOrNull() ?: return ""
            
            // Key 1 gives mask bytes 01 00 00 00 00 00 00 00; byte i of the body uses mask byte i
            // % 8.
            val keyArray = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(keyLong).array()
            
            val source = Base64.decode(encodedBody, Base64.DEFAULT)
            val decodedBytes = ByteArray(source.size)
            
            source.indices.forEach { i ->
                decodedBytes[i] = (source[i].toInt() xor keyArray[i % keyArray.size].toInt()).toByte()
            }
            
            return String(decodedBytes, java.nio.charset.StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // Malformed Base64 throws IllegalArgumentException and lands here.
            return ""
        }
    }

    fun requestDramas(dramaId: String?, requestId: String, onFailure: (Any?) -> Any?, onSuccess: (Any?) -> Any?) {
        getService().fetchGcouDramas(buildHeaders(), requestId, true).enqueue(DramaDetailCallback(onSuccess, dramaId, onFailure))
    }

    /**
     * Matching is case-sensitive: "S_PLUS" gives 5, while "s" or null gives 0.
     */
    fun gradeToRank(grade: String?): Int = when (grade) {
        "C" -> 1
        "B" -> 2
        "A" -> 3
        "S" -> 4
        "S_PLUS" -> 5
        else -> 0
    }

    /**
     * RecommendCallback receives the reply; nothing is returned here.
     */
    fun reportPartitionKeys() {
        getService().fetchLdireRecommend(buildHeaders(), ApiModule.entries.map { it.partitionKey }, language)
            .enqueue(RecommendCallback())
    }
}
