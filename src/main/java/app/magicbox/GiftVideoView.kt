/*
 * Shows MediaPlayer video on a transparent TextureView and sizes the view to the video's aspect
 * ratio. The player and the Surface can arrive in either order: setPlayer attaches a surface that
 * already exists, and onSurfaceTextureAvailable attaches a player that was set earlier.
 * onPlayerPrepared requests a new layout so that onMeasure can use the now-known video size.
 * release and onSurfaceTextureDestroyed both detach the surface from the player before freeing it.
 */
package app.magicbox

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView

/**
 * Shows the MP4 gift animations that MagicBoxAnimationView plays through a MediaPlayer.
 */
class GiftVideoView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {

    private var player: MediaPlayer? = null
    private var surface: Surface? = null

    init {
        surfaceTextureListener = this
        isOpaque = false
    }

    fun setPlayer(mediaPlayer: MediaPlayer) {
        player = mediaPlayer
        surface?.let { mediaPlayer.setSurface(it) }
    }

    fun onPlayerPrepared() {
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // MediaPlayer can throw here in some states, so a failure counts as 0 and keeps the
        // default measure.
        val videoWidth = runCatching { player?.videoWidth ?: 0 }.getOrDefault(0)
        val videoHeight = runCatching { player?.videoHeight ?: 0 }.getOrDefault(0)
        if (videoWidth > 0 && videoHeight > 0 && measuredWidth > 0) {
            // The height follows the video's ratio at full width. For example, a width of 1080
            // with 720x1280 video gives 1080*1280/720 = 1920.
            setMeasuredDimension(measuredWidth, measuredWidth * videoHeight / videoWidth)
        }
    }

    fun stopPlayback() {
        player?.let {
            runCatching { if (it.isPlaying) it.stop() }
        }
    }

    fun release() {
        player?.setSurface(null)
        player = null
        surface?.release()
        surface = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { player?.setSurface(it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        player?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}
