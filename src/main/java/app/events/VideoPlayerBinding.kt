package app.events

import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of layout/fragment_video_player.xml. The play icon shows while paused and a tap on it
 * plays; a tap on the video or on the controls toggles pause.
 */
class VideoPlayerBinding(
    private val root: ConstraintLayout,
    @JvmField val retryView: TextView,
    @JvmField val cover: ImageView,
    @JvmField val seekBar: AppCompatSeekBar,
    @JvmField val loading: View,
    @JvmField val errorLayout: View,
    @JvmField val placeholder: ImageView,
    @JvmField val lottie: LottieAnimationView,
    @JvmField val texture: TextureView,
    @JvmField val videoContainer: FrameLayout,
    @JvmField val controlLayout: LinearLayout,
) {
    @JvmField val playButton: View = placeholder
    @JvmField val pauseButton: View = videoContainer
    @JvmField val replayButton: View = controlLayout

    fun getRoot(): ConstraintLayout = root
}
