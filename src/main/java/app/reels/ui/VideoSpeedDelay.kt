package app.reels.ui

import callbacks.ComposeCallback
import com.cybelor.reels.data.VideoSpeedEnum
import kotlinx.coroutines.delay

suspend fun VideoSpeedDelay(speed: VideoSpeedEnum, callback: ComposeCallback) {
    // The callback runs after 300 ms; cancelling the coroutine first skips it.
    delay(300)
    callback.invoke(speed)
}
