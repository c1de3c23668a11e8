/*
 * RtspView is a libVLC-based player view that plays a stream URI, reports playback milestones to
 * an RtspCallback, and replays its source when the network comes back. Each constructor starts a
 * network watcher on viewScope, and sourceSet decides whether that watcher reacts at all. libVLC
 * events set the connected and endReached flags, which decide what a Stopped event reports. The
 * first PositionChanged after Opening starts a screenshot loop that waits for a non-black frame
 * before calling onVideoAvailable. Detaching cancels viewScope and stops playback.
 */
package com.valsavo.client.modules.rtsp.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.rtsp.videoplayer.VLCVideoPlayer
import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.isTablet
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IVLCVout
import timber.log.Timber

class RtspView : VLCVideoPlayer {

    companion object {
        /**
         * Upper bound on screenshot attempts in startPreviewCheck; with 250 ms between attempts, a
         * stream that stays black is given at most 19 delays (4750 ms plus capture time) before
         * onVideoAvailable is called anyway.
         */
        private const val MAX_CNT_PREVIEW = 20

        interface RtspCallback {
            fun onResolutionKnown(height: Int, width: Int)
            fun onVideoAvailable()
            fun onErrorLoadVideo(showError: Boolean = true)
            fun onRestartPlayer()
            fun onEndReached()
            fun onStopped()
            fun onDisconnected()
            fun onNetworkChange()
        }
    }

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    /**
     * SupervisorJob keeps a failed child, such as a screenshot loop, from cancelling the network
     * watcher that shares this scope.
     */
    val viewScope = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("RtspView"))
    /**
     * Set on Playing and cleared by stopPlayback or after onDisconnected is reported, so a Stopped
     * event only counts as a drop if playback had really started.
     */
    private var connected = false
    /**
     * Set by EndReached and consumed by the next Stopped event, which then reports onEndReached
     * instead of onDisconnected.
     */
    private var endReached = false
    /**
     * Ensures only one frame check per opened stream; Opening and Stopped reset it.
     */
    private var previewCheckStarted = false
    /**
     * Kept after stopPlayback so replaySource can restart the same stream later.
     */
    private var sourceUri: Uri? = null
    var rtspCallback: RtspCallback? = null
    /**
     * True only between loadSource and stopPlayback; gates the network reactions and tells
     * play/playUri to stop the current stream first.
     */
    private var sourceSet = false
    /**
     * Visible video size from the last non-zero layout; getScreenshotBitmap returns null while
     * either is 0.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Cancelled and cleared whenever playback stops or reaches Playing.
     */
    private var hidePreviewTask: TimerTask? = null

    /**
     * Once disableAspectChangeMode clears this, nothing in this class sets it back, so touch zoom
     * and videoScale resets stay off.
     */
    private var aspectChangeEnabled = true

    constructor(context: Context) : super(context) {
        // Collects on the IO dispatcher but switches to Main for the callback and replay, because
        // they touch the view and player. When the network returns, the view notifies and then
        // restarts the saved URI. When the network is lost or unavailable, it only notifies.
        viewScope.launch {
            networkStatusTracker.watchNetworkState().collect { state ->
                if (state is NetworkStatusTracker.NetworkState.NetworkAvailableState) {
                    if (sourceSet) {
                        withContext(Dispatchers.Main) {
                            rtspCallback?.onNetworkChange()
                            replaySource()
                        }
                    }
                } else if (state is NetworkStatusTracker.NetworkState.NetworkLostState
                    || state is NetworkStatusTracker.NetworkState.NetworkUnavailableState
                ) {
                    if (sourceSet) {
                        withContext(Dispatchers.Main) {
                            rtspCallback?.onNetworkChange()
                        }
                    }
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Same network watcher as in the one-argument constructor.
        viewScope.launch {
            networkStatusTracker.watchNetworkState().collect { state ->
                if (state is NetworkStatusTracker.NetworkState.NetworkAvailableState) {
                    if (sourceSet) {
                        withContext(Dispatchers.Main) {
                            rtspCallback?.onNetworkChange()
                            replaySource()
                        }
                    }
                } else if (state is NetworkStatusTracker.NetworkState.NetworkLostState
                    || state is NetworkStatusTracker.NetworkState.NetworkUnavailableState
                ) {
                    if (sourceSet) {
                        withContext(Dispatchers.Main) {
                            rtspCallback?.onNetworkChange()
                        }
                    }
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Same network watcher as in the one-argument constructor.
        viewScope.launch {
            networkStatusTracker.watchNetworkState().collect { state ->
                if (state is NetworkStatusTracker.NetworkState.NetworkAvailableState) {
                    if (sourceSet) {
                        withContext(Dispatchers.Main) {
                            rtspCallback?.onNetworkChange()
                            replaySource()
                        }
                    }
                } else if (state is NetworkStatusTracker.NetworkState.NetworkLostState
                    || state is NetworkStatusTracker.NetworkState.NetworkUnavailableState
                ) {
                    if (sourceSet) {
                        withContext(Dispatchers.Main) {
                            rtspCallback?.onNetworkChange()
                        }
                    }
                }
            }
        }
    }

    private var videoScale: RtspVideoScale? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast requires the parent to be a ViewGroup, otherwise attaching throws.
        videoScale = RtspVideoScale(parent as ViewGroup)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling first ends the network watcher and any screenshot loop, so no replay or
        // onVideoAvailable can fire after the view has left the window.
        viewScope.cancel()

        stopPlayback()
        videoScale = null
    }

    override fun onNewVideoLayout(vlcVout: IVLCVout?, width: Int, height: Int, visibleWidth: Int, visibleHeight: Int, sarNum: Int, sarDen: Int) {
        super.onNewVideoLayout(vlcVout, width, height, visibleWidth, visibleHeight, sarNum, sarDen)

        // The product is zero if either side is zero, so a layout such as 1920x0 is ignored and
        // the last known size stays.
        if (mVideoVisibleWidth * mVideoVisibleHeight != 0) {
            rtspCallback?.onResolutionKnown(
                height = mVideoVisibleHeight,
                width = mVideoVisibleWidth
            )
            videoWidth = mVideoVisibleWidth
            videoHeight = mVideoVisibleHeight
        }
    }

    fun onResume() {
        resume()
    }

    fun onStop() {
        stopPlayback()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Pinch and zoom handling only applies in fullscreen; returning true consumes every touch,
        // so parents never receive them.
        if (fullscreen && aspectChangeEnabled) {
            videoScale?.onTouchEvent(event)
        }
        return true
    }

    private fun stopPlayback() {
        // Cleared before stop() so the resulting Stopped event reports only onStopped, not
        // onDisconnected.
        connected = false

        cancelHidePreviewTask()
        // Any exception from stop() is swallowed, so sourceSet is still reset.
        runCatching { stop() }
        sourceSet = false
    }

    private fun loadSource(uri: Uri) {
        sourceUri = uri
        setSource(uri)
        play()
        sourceSet = true
    }

    private fun replaySource() {
        // Goes through playUri, which stops the current stream before loading the saved one again.
        sourceUri?.let { playUri(it) }
    }

    fun play(url: String) {
        if (sourceSet) {
            stopPlayback()
        }
        loadSource(Uri.parse(url))
    }

    fun playUri(url: Uri) {
        if (sourceSet) {
            stopPlayback()
        }
        loadSource(url)
    }

    override fun onEvent(event: MediaPlayer.Event) {
        super.onEvent(event)
        when (event.type) {
            MediaPlayer.Event.Opening -> {
                // Lets the newly opened stream run its own frame check on its first
                // PositionChanged.
                previewCheckStarted = false
                Timber.d("===> Opening")
            }

            MediaPlayer.Event.Buffering -> {
                Timber.d("===> Buffering")
            }

            MediaPlayer.Event.Playing -> {
                Timber.d("===> Playing")
                // Playing clears a stale end flag, re-applies the screen mode for the current
                // device and orientation, and marks the stream as connected.
                endReached = false
                cancelHidePreviewTask()
                updateScreenMode()
                connected = true
            }

            MediaPlayer.Event.Stopped -> {
                previewCheckStarted = false
                Timber.d("===> Stopped")
                // Traces: EndReached then Stopped gives onStopped and onEndReached. Playing then
                // an unexpected Stopped gives onStopped and onDisconnected. Stopped after
                // stopPlayback gives only onStopped, because connected is already false.
                rtspCallback?.onStopped()
                if (endReached) {
                    rtspCallback?.onEndReached()
                    endReached = false
                } else if (connected) {
                    rtspCallback?.onDisconnected()
                    connected = false
                }
            }

            MediaPlayer.Event.EndReached -> {
                Timber.d("===> EndReached")
                endReached = true
            }

            MediaPlayer.Event.EncounteredError -> {
                Timber.d("===> EncounteredError")
                // Every libVLC error is reported with the error display requested.
                rtspCallback?.onErrorLoadVideo(true)
            }

            MediaPlayer.Event.PositionChanged -> {
                // PositionChanged fires repeatedly during playback; the flag limits it to one
                // check.
                if (!previewCheckStarted) {
                    startPreviewCheck()
                    previewCheckStarted = true
                }
            }
        }
    }

    private fun cancelHidePreviewTask() {
        hidePreviewTask?.run { cancel() }
        hidePreviewTask = null
    }

    /**
     * Runs on IO inside viewScope. Below API N the loop is skipped, since getScreenshotBitmap
     * needs N. onVideoAvailable is posted to Main whether a picture was found, the attempts ran
     * out, or runCatching caught an exception. Example: the first non-black frame on attempt 3
     * means two 250 ms delays, then the callback.
     */
    private fun startPreviewCheck() = viewScope.launch {
        Timber.tag("RtspView").d("checkHidePreview")
        runCatching {
            // Takes screenshots until a non-black frame shows up or the attempts run out
            var checking = true
            var attempts = 0
            while (checking && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val bitmap = getScreenshotBitmap()
                attempts++
                val hasPicture = bitmap != null && !PreviewRepositoryBase.isBlackBitmap(bitmap)
                // Keep trying only while no picture was seen and fewer than MAX_CNT_PREVIEW
                // attempts were made.
                checking = !hasPicture && attempts < MAX_CNT_PREVIEW
                if (checking) {
                    delay(250)
                }
            }
        }

        viewScope.launch(Dispatchers.Main) {
            Timber.tag("RtspView").d("onVideoAvailable")
            rtspCallback?.onVideoAvailable()
        }
    }

    private fun updateScreenMode() {
        // Tablets keep their current mode; phones choose from the application context's
        // orientation, fullscreen in landscape and half screen otherwise.
        if (isTablet()) {
            if (fullscreen) {
                fullscreen()
            } else {
                halfscreen()
            }
        } else {
            if (ValsavoApplication.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullscreen()
            } else {
                halfscreen()
            }
        }
    }

    fun fullscreen() {
        fullscreen = true

        if (aspectChangeEnabled) {
            videoScale?.setDefaultMode()
        }
        // BEST_FIT keeps the whole picture visible inside the surface; halfscreen uses FILL
        // instead.
        mPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
        scaleX = 1f
        scaleY = 1f
        changeSurfaceSize(isPortrait = false, isTablet = tabletFullScreenMode)
    }

    fun halfscreen() {
        fullscreen = false

        if (aspectChangeEnabled) {
            videoScale?.setDefaultMode()
        }
        mPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL)
        scaleX = 1f
        scaleY = 1f
        // Tablets size the surface as landscape even in half screen; phones use portrait sizing.
        if (isTablet()) {
            changeSurfaceSize(isPortrait = false, isTablet = tabletFullScreenMode)
        } else {
            changeSurfaceSize(isPortrait = true, isTablet = tabletFullScreenMode)
        }
    }

    fun pipModeChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            // While in picture-in-picture mode, each layout change resizes the surface for the
            // current orientation.
            addOnLayoutChangeListener(layoutChangeListenerInPiPMode)
        } else {
            removeOnLayoutChangeListener(layoutChangeListenerInPiPMode)
        }
    }

    /**
     * Lazy gives a single instance, so the listener removed when leaving PiP is the same one that
     * was added.
     */
    private val layoutChangeListenerInPiPMode by lazy {
        View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            (view as? RtspView)?.let { player ->
                player.changeSurfaceSize(
                    isPortrait = ValsavoApplication.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
                    isTablet = player.tabletFullScreenMode
                )
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getScreenshotBitmap(): Bitmap? {
        // Without a known video size there is nothing to copy into, so the result is null.
        if (videoWidth != 0 && videoHeight != 0) {
            val bitmap: Bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888)

            val lock = Object()
            val result = AtomicBoolean(false)
            // The copy result arrives on its own thread, because the calling thread blocks in
            // wait() and could not run the listener itself.
            val handlerThread = HandlerThread("PixelCopyHelper")
            handlerThread.start()
            val handler = Handler(handlerThread.looper)

            // The lock is held from before the request until wait() releases it, and the listener
            // must take the same lock to notify. So the notify cannot happen before the caller is
            // waiting.
            synchronized(lock) {
                val listener = PixelCopy.OnPixelCopyFinishedListener {
                    result.set(it == PixelCopy.SUCCESS)
                    synchronized(lock) {
                        (lock as Object).notify()
                    }
                }

                runCatching {
                    // With no valid surface, no request is made, result stays false and null is
                    // returned.
                    if (mSurfaceHolder != null && mSurfaceHolder?.surface != null && mSurfaceHolder!!.surface.isValid) {
                        PixelCopy.request(mSurfaceHolder!!.surface, bitmap, listener, handler)
                        lock.wait()
                    }
                }
            }

            // A new HandlerThread is created and quit on every call.
            handlerThread.quitSafely()

            // The bitmap is returned only when PixelCopy reported SUCCESS.
            return if (result.get()) {
                bitmap
            } else {
                null
            }
        } else {
            return null
        }
    }

    fun disableAspectChangeMode() {
        aspectChangeEnabled = false
    }
}
