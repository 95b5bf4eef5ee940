/*
 * Checks whether an array of resolutions holds one, by equality.
 */
package app.util

import com.ss.ttvideoengine.Resolution

object ResolutionUtils {
    @JvmStatic
    fun contains(resolutions: Array<Resolution>, resolution: Resolution): Boolean = resolutions.contains(resolution)
}
