package playstatus

import com.bytedance.sdk.shortplay.api.PSSDK

/**
 * Merged listeners; [kind] selects the role.
 *
 * 10: the short-play service check. A supported service hands the result on, an unsupported one
 * runs [onNotSupported], and an unknown answer runs [onUnknown].
 */
class PlayStatusCallback(
    val onNotSupported: () -> Any?,
    val onUnknown: () -> Any?,
    val onSupported: (Any?) -> Any?,
    val kind: Int
) : PSSDK.ServiceCheckResultListener {
    override fun onCheckResult(result: PSSDK.ServiceAvailableResult?) {
        when (result) {
            PSSDK.ServiceAvailableResult.SUPPORT -> onSupported(result)
            PSSDK.ServiceAvailableResult.NOT_SUPPORT -> onNotSupported()
            else -> onUnknown()
        }
    }
}
