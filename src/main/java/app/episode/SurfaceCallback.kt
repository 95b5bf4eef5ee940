/*
 * Hands the TextureView's surface to the fragment's player and releases it when the texture goes
 * away.
 */
package app.episode

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class SurfaceCallback(
    @JvmField
    val fragment: VideoPlayerFragment
): TextureView.SurfaceTextureListener {
    /**
     * Holds the Surface wrapping the current texture, so it can be released on destroy or
     * replacement.
     */
    private var wrappedSurface: Surface? = null

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        fragment.player?.setSurface(null)
        wrappedSurface?.release()
        wrappedSurface = null
        // Returning true tells TextureView the SurfaceTexture may be released.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val engine = fragment.player
        if (engine != null) {
            // Any earlier wrapper is released before a new one replaces it; with no player yet, no
            // surface is created.
            wrappedSurface?.release()
            val wrapped = Surface(surface)
            wrappedSurface = wrapped
            engine.setSurface(wrapped)
        }
    }

}
