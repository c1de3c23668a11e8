/*
 * Plays an RTSP stream inside a PlayerView by tying together an ExoPlayer instance, a connectivity
 * callback, a one-shot error timeout and a touch-scaling helper. playUrl releases any earlier
 * player, then initPlayer builds a new one around a stored RtspMediaSource. Player or load errors
 * start a single 20-second timer that reports onTimeout unless playback starts first and cancels
 * it. The network callback is registered in every constructor, unregistered on detach and
 * registered again on a later attach. When a network becomes available, the stored media source is
 * replayed on the main thread, and the host hears about every step through rtspCallback.
 */
package com.valsavo.client.modules.iot.intercoms.rtsp

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.widget.Toast

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.isFullScreen
import com.valsavo.client.utils.runDelayed
import com.valsavo.client.utils.screenWidth

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import org.koin.core.component.inject

class RtspView : PlayerView {

    private var player: SimpleExoPlayer? = null
    private var videoScale: RtspVideoScale? = null
    private var isLandscape = false
    private var mediaSource: RtspMediaSource? = null
    /**
     * A non-null task means a timeout is pending. Both error paths check it, so repeated errors
     * never stack extra timers.
     */
    private var errorTimerTask: TimerTask? = null
    private var errorTimer: Timer? = null
    /**
     * Set at the end of initPlayer and cleared by releasePlayer. Network events are ignored while
     * it is false, and playUrl checks it to release the old player first.
     */
    private var playerInitialized = false
    /**
     * Starts true because each constructor registers the callback itself. onDetachedFromWindow
     * clears it so that onAttachedToWindow registers only once again.
     */
    private var networkCallbackRegistered = true

    private val cm: ConnectivityManager by Di.inject()

    private fun registerNetworkCallback() {
        // From API 24 the callback follows the default network; older versions get a callback for
        // any network that has internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(networkCallback)
        } else {
            val req = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            cm.registerNetworkCallback(req, networkCallback)
        }
        networkCallbackRegistered = true
    }

    /**
     * onAvailable reports the change and then posts a restart to the main handler; onLost only
     * reports it. Both do nothing until a player has been initialised.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (!playerInitialized) return
            rtspCallback?.onNetworkChanged()
            postRestartPlayer()
        }
        override fun onLost(network: Network) {
            if (!playerInitialized) return
            rtspCallback?.onNetworkChanged()
        }
    }

    /**
     * Each constructor turns off controller auto-show and registers the network callback, matching
     * the initial true of networkCallbackRegistered.
     */
    constructor(context: Context) : super(context) {
        setControllerAutoShow(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(networkCallback)
        } else {
            val req = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            cm.registerNetworkCallback(req, networkCallback)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setControllerAutoShow(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(networkCallback)
        } else {
            val req = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            cm.registerNetworkCallback(req, networkCallback)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setControllerAutoShow(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(networkCallback)
        } else {
            val req = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            cm.registerNetworkCallback(req, networkCallback)
        }
    }

    private fun applyOrientation() {
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            setLandscapeMode()
        } else {
            setPortraitMode()
        }
    }

    /**
     * Builds the player, attaches the listener, creates the media source with its own error
     * listener on the main looper, binds the player to this view and prepares it. playWhenReady
     * makes playback start as soon as the stream is ready.
     */
    private fun initPlayer(url: String) {
        player = SimpleExoPlayer.Builder(context).build()
        player?.playWhenReady = true
        player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        player?.addListener(object : Player.EventListener {

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // The 500 ms wait runs before cancelling the timeout, reporting the start and
                    // applying orientation. setLandscapeMode reads videoWidth, which stays null
                    // until the player has a video format.
                    runDelayed(500) {
                        cancelErrorTimer()
                        rtspCallback?.onPlaybackStarted()
                        applyOrientation()
                    }
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
            override fun onLoadingChanged(isLoading: Boolean) {}
            override fun onPlayerStateChanged(ready: Boolean, state: Int) {}
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(enabled: Boolean) {}
            // Only starts the timeout and does not retry. Recovery comes from onTimeout or from a
            // network-triggered restart.
            override fun onPlayerError(error: ExoPlaybackException) {
                if (errorTimerTask == null) {
                    startErrorTimer()
                }
            }
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onIsLoadingChanged(isLoading: Boolean) {}
            override fun onPlaybackStateChanged(state: Int) {}
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
            override fun onSeekProcessed() {}
            override fun onPlaybackSuppressionReasonChanged(state: Int) {}
            override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
        })

        // The source is kept in a field so restartPlayer can feed the same source to the player
        // again.
        mediaSource = RtspMediaSource.Factory()
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            .apply {
                val handler = Handler(Looper.getMainLooper())
                addEventListener(handler, object : MediaSourceEventListener {
                    override fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {}
                    override fun onMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {}
                    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {}
                    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {}
                    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {}
                    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
                        if (errorTimerTask == null) {
                            startErrorTimer()
                        }
                    }
                    override fun onReadingStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {}
                    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {}
                    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {}
                })
            }

        // mediaSource was assigned just above, so it is non-null here.
        player?.run { setMediaSource(mediaSource!!) }

        setPlayer(player)
        setControllerAutoShow(false)
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        player?.prepare()
        playerInitialized = true
    }

    /**
     * Clears playerInitialized last; until then network callbacks still treat the player as live.
     * Also cancels any pending timeout so it cannot fire after release.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
        setPlayer(null)
        cancelErrorTimer()
        playerInitialized = false
    }

    private fun postRestartPlayer() {
        ValsavoApplication.mainHandler.post {
            restartPlayer()
        }
    }

    /**
     * Does nothing when no source has been created. stop(true) resets the player before the same
     * source is set and prepared again, and playWhenReady (still true) resumes playback.
     */
    private fun restartPlayer() {
        mediaSource?.let { ms ->
            player?.stop(true)
            player?.setMediaSource(ms)
            player?.prepare()
        }
    }

    /**
     * The timer fires once after ERROR_TIMEOUT (20000 ms). The task cancels its own Timer and
     * posts onTimeout to the main thread. The fields are not cleared when it fires, so no new
     * timeout starts until cancelErrorTimer runs.
     */
    private fun startErrorTimer() {

        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                timer.cancel()
                ValsavoApplication.mainHandler.post {
                    rtspCallback?.onTimeout()
                }
            }
        }

        timer.schedule(task, ERROR_TIMEOUT)

        errorTimerTask = task
        errorTimer = timer
    }

    /**
     * Nulling both fields lets the next error start a fresh timer.
     */
    private fun cancelErrorTimer() {
        errorTimerTask?.cancel()
        errorTimerTask = null
        errorTimer?.cancel()
        errorTimer = null
    }

    fun setSurface(surface: TextureView) {
        player?.setVideoTextureView(surface)
    }

    val screenshotBitmap: Bitmap?
        get() {
            // Looks up R.id.rtsp_view in this view's hierarchy. The result is null when the video
            // surface is not a TextureView.
            val surface = (findViewById<RtspView>(R.id.rtsp_view)).videoSurfaceView
            return ((surface as? TextureView)?.bitmap)
        }

    /**
     * Width divided by height, for example 1920 / 1080 ≈ 1.78. Returns null while either dimension
     * is unknown.
     */
    fun getVideoAspect(): Float? {
        val h = videoHeight ?: return null
        val w = videoWidth ?: return null

        return w.toFloat() / h
    }

    val videoHeight get() = player?.videoFormat?.height
    val videoWidth get() = player?.videoFormat?.width

    /**
     * FILL is set first and kept in full screen or while the width is unknown. Otherwise the width
     * is compared with the screen: a 1280-pixel video on a 2400-pixel screen gets FIXED_HEIGHT,
     * and a wider video gets FIXED_WIDTH.
     */
    fun setLandscapeMode() {
        isLandscape = true
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        if (isFullScreen()) return

        setResizeMode(if ((videoWidth ?: return) <= screenWidth()) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        })
    }

    fun setPortraitMode() {
        // With isLandscape false, onTouchEvent stops passing touches to videoScale.
        isLandscape = false

        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)

        // Сброс масштабирования
        scaleX = 1F
        scaleY = 1F
    }

    //region extra methods

    fun mute() {
        // Volume 0 silences the stream without stopping it; unmute restores full volume 1.
        player?.setVolume(0F)
    }

    fun unmute() {
        player?.setVolume(1F)
    }

    /**
     * Releasing first means each call starts from a new player and media source.
     */
    fun playUrl(url: String) {
        if (playerInitialized) {
            releasePlayer()
        }
        initPlayer(url)
    }

    //endregion

    //region Callback

    var rtspCallback: RtspCallback? = null

    /**
     * onPlaybackStarted comes from the player listener after the 500 ms delay, onTimeout from the
     * error timer, and onNetworkChanged from the connectivity callback.
     */
    interface RtspCallback {
        fun onPlaybackStarted()
        fun onTimeout()
        fun onNetworkChanged()
    }

    //endregion

    //region lifecycle methods

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        // True only after a previous detach has unregistered the callback.
        if (!networkCallbackRegistered) {
            registerNetworkCallback()
        }

        // A new scaler is created on each attach and dropped on detach. The boolean from the
        // listener chooses which of the two message strings is shown.
        videoScale = RtspVideoScale(this).apply {
            setOnLinesModeChangedListener {
                if (it) {
                    Toast.makeText(context, context.getString(R.string.message_rtsp_view_without_lines_mode), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.message_rtsp_view_with_lines_mode), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {

        super.onDetachedFromWindow()

        // This pairs with the registration made in the constructor or on a later attach.
        if (networkCallbackRegistered) {
            // Unregisters only once; the flag is then cleared so the next attach registers again.
            cm.unregisterNetworkCallback(networkCallback)
            networkCallbackRegistered = false
        }
        releasePlayer()

        videoScale = null
    }

    /**
     * Pausing only mutes, so the stream keeps playing silently until onResume restores the volume.
     */
    override fun onPause() {
        super.onPause()
        mute()
    }

    override fun onResume() {
        super.onResume()
        unmute()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super is not called and true is always returned, so every touch is consumed here.
        // Touches reach videoScale only in landscape.
        if (isLandscape) videoScale?.handleTouch(event)
        return true
    }

    //endregion

    companion object {
        /**
         * 20000 ms, that is 20 seconds from the first error to onTimeout.
         */
        private const val ERROR_TIMEOUT = 20000L
    }
}
