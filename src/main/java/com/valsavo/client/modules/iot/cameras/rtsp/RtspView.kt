/*
 * Plays an RTSP camera stream through ExoPlayer in an inflated PlayerView and reports progress
 * through RtspCallback. play builds a player and an RtspMediaSource. When playback starts, the
 * view cancels any pending error timeout, fits the layout to the orientation and polls the texture
 * surface before signalling onStreamReady. Player or load errors start a one-shot timeout that
 * reports onError unless playback starts first. While attached, the view restarts the stored
 * source on network changes and, in landscape, passes touches to RtspVideoScale; detaching
 * releases the player.
 */
package com.valsavo.client.modules.iot.cameras.rtsp

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Network
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.valsavo.client.R
import com.valsavo.client.modules.iot.utils.PreviewRepositoryBase
import com.valsavo.client.utils.connection.NetworkRepository
import com.valsavo.client.utils.getScreenWidth
import com.valsavo.client.utils.launchWithView
import com.valsavo.client.utils.runWithView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class RtspView : FrameLayout {

    /**
     * Set to true only at the end of initPlayer. It lets network events through and makes play
     * release the earlier player before building a new one.
     */
    private var playerActive = false
    private var player: SimpleExoPlayer? = null
    private var mediaSource: RtspMediaSource? = null

    private var fullScreen: Boolean = false

    /**
     * A non-null task means a timeout is pending, so repeated errors do not stack extra timers.
     */
    private var errorTask: TimerTask? = null
    private var errorTimer: Timer? = null

    var rtspCallback: RtspCallback? = null

    /**
     * Created on attach and cleared on detach; it receives touches only while fullScreen is true.
     */
    private var videoScale: RtspVideoScale? = null

    /**
     * Looked up on every access; each constructor inflates the layout that contains it.
     */
    private val video_view: PlayerView get() = findViewById(R.id.video_view)

    /**
     * Registered only while the view is attached, and both events are ignored until play has run
     * once.
     */
    private val networkListener = object : NetworkRepository.ConnectionListener {

        override fun onConnectionLost(network: Network?) {
            if (!playerActive) return
            rtspCallback?.onConnectionChanged()
        }

        override fun onConnectionAvailable(network: Network?) {
            if (!playerActive) return
            rtspCallback?.onConnectionChanged()
            // The restart reuses the stored media source instead of parsing the URL again.
            restartPlayer()
        }
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_rtsp, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_rtsp, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_rtsp, this, true)
    }

    fun play(url: String) {
        if (playerActive) releasePlayer()
        initPlayer(url)
    }

    /**
     * Volume is set on the player, so calling this before play only pauses the PlayerView.
     */
    fun pause() {
        video_view.onPause()
        mute()
    }

    fun resume() {
        video_view.onResume()
        unmute()
    }

    /**
     * Runs each time playback starts, so the layout follows any rotation that happened while the
     * stream was stalled.
     */
    private fun updateOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            applyLandscapeLayout()
        else
            applyPortraitLayout()
    }

    private fun initPlayer(url: String) {
        player = SimpleExoPlayer.Builder(context).build().apply {
            playWhenReady = true
            setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            addListener(object : Player.EventListener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        cancelErrorTimer()
                        rtspCallback?.onPlaying()
                        updateOrientation()

                        // Bitmap reads run on the IO dispatcher. runCatching means a failed
                        // surface read still ends in onStreamReady. With 100 checks spaced 100 ms
                        // apart, onStreamReady arrives about 10 seconds after polling starts at
                        // the latest.
                        launchWithView(50, Dispatchers.IO) {
                            runCatching {
                                val maxCnt = MAX_CNT_PREVIEW

                                // Poll small frames while the preview check still matches them
                                var cnt = 0
                                while ((video_view.videoSurfaceView as? TextureView)?.getBitmap(100, 100)
                                        ?.let { PreviewRepositoryBase.isBlackBitmap(it) } == true && cnt < maxCnt
                                ) {
                                    delay(100)
                                    cnt += 1
                                }
                            }
                            withContext(Dispatchers.Main) {
                                rtspCallback?.onStreamReady()
                            }
                        }
                    }
                }

                // Example: an error at 0 s followed by playback at 5 s cancels the timeout in
                // onIsPlayingChanged; if playback never starts, onError fires at 20 s.
                override fun onPlayerError(error: ExoPlaybackException) {
                    if (errorTask == null) {
                        startErrorTimer()
                    }
                }
            })
        }

        // The source is kept in a field so restartPlayer can prepare it again after a connection
        // change.
        val uri: Uri = Uri.parse(url)
        mediaSource = RtspMediaSource.Factory()
            .createMediaSource(MediaItem.fromUri(uri))?.apply {
                // Load errors are delivered on the main looper and follow the same rule: a timer
                // starts only if none is pending.
                addEventListener(Handler(Looper.getMainLooper()), object : MediaSourceEventListener {
                    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
                        if (errorTask == null) {
                            startErrorTimer()
                        }
                    }
                })
            }
        player?.setMediaSource(mediaSource!!)

        // Inside run, a bare player refers to PlayerView's property, so the qualified
        // this@RtspView is needed to pass in this view's player.
        video_view.run {
            player = this@RtspView.player
            controllerAutoShow = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }

        player?.prepare()
        player?.playWhenReady = true

        // With a transparent shutter and kept content, the last frame stays on screen while
        // restartPlayer resets the player.
        video_view?.setShutterBackgroundColor(0)
        video_view?.setKeepContentOnPlayerReset(true)
        playerActive = true
    }

    /**
     * The timeout is cancelled first so that a stale timer cannot report onError for a released
     * player. mediaSource is left in place.
     */
    private fun releasePlayer() {
        cancelErrorTimer()
        player?.release()
        video_view.player = null
        player = null
    }

    /**
     * stop(true) resets the player's state, then the same source is set and prepared again.
     * Nothing happens if play has never built a source.
     */
    private fun restartPlayer() {
        runWithView {
            val mediaSource = mediaSource ?: return@runWithView
            player?.stop(true)
            player?.setMediaSource(mediaSource)
            player?.prepare()
        }
    }

    /**
     * Each call creates a new Timer, which the task cancels after it fires. errorTask stays set
     * after firing, so later errors start no new timer until playback resumes or the player is
     * released.
     */
    private fun startErrorTimer() {
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                timer.cancel()
                runWithView {
                    rtspCallback?.onError()
                }
            }
        }
        timer.schedule(task, ERROR_TIMEOUT)
        errorTask = task
        errorTimer = timer
    }

    /**
     * Clears both references so that the next error can schedule a fresh timeout.
     */
    private fun cancelErrorTimer() {
        errorTask?.cancel()
        errorTask = null
        errorTimer?.cancel()
        errorTimer = null
    }

    /**
     * FILL stays in effect while no video format is known yet. Example: a 1920-wide video on a
     * 1080-wide screen gets FIXED_WIDTH, and 1280 on 1440 gets FIXED_HEIGHT.
     */
    fun applyLandscapeLayout() {
        fullScreen = true
        video_view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

        val widthVideo = getVideoWidth() ?: return
        if (widthVideo > getScreenWidth())
            video_view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        else
            video_view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    }

    /**
     * Turns off touch zoom and undoes any scaling left on the video view.
     */
    fun applyPortraitLayout() {
        fullScreen = false
        video_view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        video_view.scaleX = 1F
        video_view.scaleY = 1F
    }

    /**
     * Returns null when the video surface is not a TextureView.
     */
    fun getScreenshotBitmap(): Bitmap? {
        return (video_view.videoSurfaceView as? TextureView)?.bitmap
    }

    /**
     * Example: a 1280×720 format gives about 1.78. Returns null until the player reports a video
     * format.
     */
    fun getVideoAspect(): Float? {
        val height: Int = getVideoHeight() ?: return null
        val width: Int = getVideoWidth() ?: return null
        return (width.toFloat() / height)
    }

    fun getVideoWidth(): Int? {
        return player?.videoFormat?.width
    }

    fun getVideoHeight(): Int? {
        return player?.videoFormat?.height
    }

    fun mute() {
        player?.volume = 0f
    }

    fun unmute() {
        player?.volume = 1f
    }

    /**
     * A new RtspVideoScale is built on every attach; its zoom listener shows a short toast naming
     * the mode that was switched to.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NetworkRepository.addConnectionListener(networkListener)

        videoScale = RtspVideoScale(this).apply {
            setZoomListener { aspectRatioEnabled ->
                if (aspectRatioEnabled) {
                    Toast.makeText(
                        context,
                        "Включен режим просмотра без полей",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        "Включен режим просмотра с полями",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
        NetworkRepository.removeConnectionListener(networkListener)
        videoScale = null
    }

    /**
     * Every touch is consumed, even outside full screen, where it is simply dropped.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (fullScreen) videoScale?.handleTouchEvent(event)
        return true
    }

    companion object {
        /**
         * 20 seconds in milliseconds.
         */
        private const val ERROR_TIMEOUT: Long = 20 * 1000
        /**
         * Upper bound on surface checks per playback start.
         */
        private const val MAX_CNT_PREVIEW = 100
    }

    /**
     * For each playback start, onPlaying comes before onStreamReady; onError comes only from the
     * timeout, and onConnectionChanged only from network events.
     */
    interface RtspCallback {
        fun onPlaying()

        fun onError()

        fun onConnectionChanged()

        fun onStreamReady()
    }
}
