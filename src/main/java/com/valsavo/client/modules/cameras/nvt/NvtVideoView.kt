/*
 * Plays one RTSP stream inside a PlayerView through an ExoPlayer instance, with the on-screen
 * controller turned off. play() builds a new player and media source for the given URI, releasing
 * the earlier player first once one has been prepared. The first rendered frame and any load error
 * are reported through NvtVideoCallback. Every constructor registers a connection listener, so a
 * regained network restarts the current media source after playback has begun; that listener is
 * removed when the view leaves the window. onPause and onResume only mute and unmute, leaving the
 * stream running.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Context
import android.net.Network
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoListener
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.connection.NetworkRepository

import java.io.IOException

class NvtVideoView : PlayerView {
    /**
     * Set by startPlayback and never reset, so it marks "a player has been built at least once".
     * It gates both reload on reconnect and the release step in play().
     */
    private var prepared = false
    private var player: SimpleExoPlayer? = null
    private var mediaSource: RtspMediaSource? = null

    var nvtVideoCallback: NvtVideoCallback? = null

    private val networkListener = object : NetworkRepository.ConnectionListener {
        override fun onConnectionLost(network: Network?) { }

        override fun onConnectionAvailable(network: Network?) {
            // Before the first play() there is no source to restart, so connection events are
            // ignored.
            if (!prepared) return
            reload()
        }
    }

    constructor(context: Context) : super(context) {
        useController = false
        NetworkRepository.addConnectionListener(networkListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        useController = false
        NetworkRepository.addConnectionListener(networkListener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs) {
        useController = false
        NetworkRepository.addConnectionListener(networkListener)
    }

    private fun startPlayback(uri: Uri) {
        player = SimpleExoPlayer.Builder(context).build().also { player ->
            player.playWhenReady = true
            player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            player.addVideoListener(object : VideoListener {
                override fun onRenderedFirstFrame() {
                    nvtVideoCallback?.onFirstFrame()
                }
            })
        }

        mediaSource = RtspMediaSource.Factory()
            .createMediaSource(MediaItem.fromUri(uri))

        // Load errors arrive on a main-looper handler, then the callback is posted once more to
        // ValsavoApplication.mainHandler, so onStreamError runs in a later message rather than
        // inside the event.
        mediaSource?.addEventListener(Handler(Looper.getMainLooper()), object : MediaSourceEventListener {
            override fun onLoadError(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                ValsavoApplication.mainHandler.post { this@NvtVideoView.nvtVideoCallback?.onStreamError() }
            }
        })

        // The non-null assertion holds because mediaSource was assigned just above.
        player?.setMediaSource(mediaSource!!)

        setPlayer(player)
        controllerAutoShow = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player?.prepare()

        prepared = true
    }

    private fun releasePlayer() {
        player?.release()

        // Unbinds the released player from the view so nothing keeps rendering from it.
        setPlayer(null)
    }

    // Restarts the current stream on the application handler
    private fun reload() {
        ValsavoApplication.mainHandler.post {
            mediaSource?.let {
                // stop(true) also clears the player's media, so the same source must be set again
                // before prepare.
                player?.stop(true)
                player?.setMediaSource(it)
                player?.prepare()
            }
        }
    }

    fun mute() {
        player?.volume = 0f
    }

    /**
     * Each call discards the previous player and source, even for the same URI.
     */
    fun play(uri: Uri) {
        if (prepared) {
            releasePlayer()
        }

        startPlayback(uri)
    }

    fun unmute() {
        player?.volume = 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // After detach the player is released and the listener removed, so re-attaching shows
        // nothing until play() is called again.
        releasePlayer()
        removeAllViews()

        NetworkRepository.removeConnectionListener(networkListener)
    }

    override fun onPause() {
        super.onPause()
        // Pausing only silences audio; decoding and network traffic go on.
        mute()
    }

    override fun onResume() {
        super.onResume()
        unmute()
    }

    /**
     * Both methods run on the main thread: onFirstFrame from the player's video listener,
     * onStreamError from a posted message.
     */
    interface NvtVideoCallback {
        fun onFirstFrame()
        fun onStreamError()
    }
}
