/*
 * Waits 300 milliseconds without blocking a thread, then passes the speed to the callback.
 */
package app.reels.ui

import com.cybelor.reels.data.VideoSpeedEnum
import kotlinx.coroutines.delay

suspend fun VideoSpeedDelay(speed: VideoSpeedEnum, callback: (VideoSpeedEnum) -> Any?) {
    delay(300)
    callback.invoke(speed)
}
