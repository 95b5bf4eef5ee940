package video

import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ss.ttvideoengine.TTVideoEngine

/** Shows [player]'s video in a TextureView, as the episode pages do; it pauses when the view leaves. */
@Composable
fun VideoPlayerView(player: TTVideoEngine, modifier: Modifier) {
    DisposableEffect(player) { onDispose { player.pause() } }
    AndroidView({ context -> TextureView(context).also { player.setDisplayMode(it, 0) } }, modifier)
}
