/*
 * setSource must come before play. It creates the library and player on first use, attaches this
 * surface once and sets the media, but does not start playback. onNewVideoLayout records the video
 * size that changeSurfaceSize uses later. onDetachedFromWindow releases both objects, so a later
 * setSource builds new ones.
 */
package com.valsavo.client.modules.rtsp.videoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IVLCVout

/**
 * A surface that plays one RTSP/HTTP source through libVLC. The library and its player are created
 * on the first source and released when the view leaves the window.
 */
open class VLCVideoPlayer : SurfaceView, IVLCVout.OnNewVideoLayoutListener, MediaPlayer.EventListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Null before the first setSource and after the view is detached.
     */
    private var libVLC: LibVLC? = null
    var mPlayer: MediaPlayer? = null
        protected set
    protected val mSurfaceHolder: SurfaceHolder
        get() = holder

    protected var mVideoWidth = 0
    protected var mVideoHeight = 0
    protected var mVideoVisibleWidth = 0
    protected var mVideoVisibleHeight = 0

    var fullscreen = false
    var tabletFullScreenMode = false

    fun setSource(uri: Uri) {
        // Built once and reused for later sources while the view stays attached.
        val vlc = libVLC ?: LibVLC(context, VlcOptions().get()).also { libVLC = it }
        val player = mPlayer ?: MediaPlayer(vlc).also {
            it.setEventListener(this)
            mPlayer = it
        }
        val vout = player.vlcVout
        // Views are attached once per player, so switching sources keeps the same output surface.
        if (!vout.areViewsAttached()) {
            vout.setVideoView(this)
            vout.attachViews(this)
        }
        val media = Media(vlc, uri)
        player.media = media
        // The player holds the media after assignment, so the local reference is released at once.
        media.release()
    }

    fun play() {
        mPlayer?.play()
    }

    fun resume() {
        // Plays only when a media is set and nothing is playing, so a repeated call does not
        // restart the stream.
        mPlayer?.takeIf { it.media != null && !it.isPlaying }?.play()
    }

    fun stop() {
        mPlayer?.stop()
    }

    fun mute() {
        mPlayer?.setVolume(0)
    }

    fun unmute() {
        mPlayer?.setVolume(100)
    }

    override fun onNewVideoLayout(
        vlcVout: IVLCVout?,
        width: Int,
        height: Int,
        visibleWidth: Int,
        visibleHeight: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        // Only the visible size is read by changeSurfaceSize.
        mVideoWidth = width
        mVideoHeight = height
        mVideoVisibleWidth = visibleWidth
        mVideoVisibleHeight = visibleHeight
    }

    override fun onEvent(event: MediaPlayer.Event) {
    }

    /**
     * Fits the surface into its parent keeping the video's aspect: in portrait the width fills the
     * parent, otherwise the video is fitted inside it. Without a known video size the surface fills
     * the parent.
     */
    fun changeSurfaceSize(isPortrait: Boolean, isTablet: Boolean) {
        val parentView = parent as? View ?: return
        val parentWidth = parentView.width
        val parentHeight = parentView.height
        // A parent that has not been laid out yet leaves the size unchanged.
        if (parentWidth == 0 || parentHeight == 0) return
        var width = parentWidth
        var height = parentHeight
        // Example: for a portrait phone with parent 1080×1920 and video 1280×720 (aspect 1.78),
        // height = 1080 / 1.78 = 607. For parent 1920×1080 and a 4:3 video, 1.78 > 1.33, so width
        // = 1080 × 1.33 = 1440.
        if (mVideoVisibleWidth * mVideoVisibleHeight != 0) {
            val videoAspect = mVideoVisibleWidth.toFloat() / mVideoVisibleHeight
            if (isPortrait && !isTablet) {
                height = (parentWidth / videoAspect).toInt()
            } else if (parentWidth.toFloat() / parentHeight > videoAspect) {
                width = (parentHeight * videoAspect).toInt()
            } else {
                height = (parentWidth / videoAspect).toInt()
            }
        }
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply {
            this.width = width
            this.height = height
        }
        // The video output gets the same size so the picture is rendered at the new bounds.
        mPlayer?.vlcVout?.setWindowSize(width, height)
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is cleared first so no event reaches the view during teardown. The views
        // are detached before the player is released.
        mPlayer?.let { player ->
            player.setEventListener(null)
            player.stop()
            player.vlcVout.detachViews()
            player.release()
        }
        mPlayer = null
        libVLC?.release()
        libVLC = null
    }
}
