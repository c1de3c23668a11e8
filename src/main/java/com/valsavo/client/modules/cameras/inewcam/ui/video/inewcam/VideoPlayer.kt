/*
 * Plays a camera stream onto a TextureView through a PlayLooper, keeping a single looper and
 * output Surface at a time. startPlay stores the callback, type, mode and play listener, then
 * tries to start the looper. If the texture's SurfaceTexture is not ready yet,
 * onSurfaceTextureAvailable retries the start later. When the surface is destroyed, the old looper
 * is stopped on the IO dispatcher, its video job is awaited, and both surfaces are released. The
 * last chosen volume is kept in a StateFlow so every new looper starts at it.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video.inewcam

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdCallBack

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class VideoPlayer : TextureView.SurfaceTextureListener {
    private var looper: PlayLooper? = null
    private var callBack: CmdCallBack? = null
    private var mode = 0
    private var type = 0
    /**
     * Muting for talk bypasses this value, so cancelTalk can restore the level the user had
     * chosen.
     */
    val mLastVolumeLevel: MutableStateFlow<Float> = MutableStateFlow(1f)
    var texture: TextureView? = null
        set(value) {
            field = value
            // Registering this object as the listener is what makes a surface becoming available
            // start playback.
            field?.surfaceTextureListener = this
        }
    private var playCallback: ((Boolean) -> Unit)? = null
    private var outputSurface: Surface? = null


    /**
     * Shares its monitor with the cleanup block in onSurfaceTextureDestroyed, so a start and a
     * cleanup never interleave their field updates.
     */
    @Synchronized
    private fun startPlayLooper() {
        // Any previous looper is stopped first. The method then returns silently if startPlay has
        // not supplied a callback, no view is set, or its SurfaceTexture does not exist yet.
        stop()
        val callback = callBack ?: return
        val view = texture ?: return
        val texture = view.surfaceTexture ?: return

        val out = Surface(texture)
        outputSurface = out
        val looper = PlayLooper(
            callback, type, mode, mLastVolumeLevel.value,
            out,  Runnable { playCallback?.invoke(true) }
        )
        this.looper = looper
        looper.start()
        running = true
    }

    private var running = false

    fun cancelTalk() {
        looper?.setVolumeAudioTrack(mLastVolumeLevel.value)
    }

    /**
     * False when there is no looper.
     */
    val isPlaying: Boolean
        get() = looper?.isLive() == true

    val isRecord: Boolean
        get() = looper?.isRecord() == true

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startPlayLooper()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        running = false
        // The current looper and surface are captured, so the cleanup below acts on these exact
        // objects even if a new start replaces the fields first.
        val oldLooper = looper
        val oldSurface = outputSurface
        oldLooper?.setThreadLive(false)
        applicationScope.launch(dispatcherIO) {
            try {
                oldLooper?.stop()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // The decoder renders to the surfaces until its loop has ended.
            oldLooper?.jobVideo?.join()

            oldSurface?.release()
            surface.release()
            synchronized(this@VideoPlayer) {
                // Identity checks leave alone any looper or surface that a newer startPlayLooper
                // has already installed.
                if (looper === oldLooper) looper = null
                if (outputSurface === oldSurface) outputSurface = null
            }
        }
        // The listener hears false at once, before the background cleanup has finished.
        playCallback?.invoke(false)
        // Returning false tells TextureView not to release the SurfaceTexture itself; it is
        // released above once the looper has stopped.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    fun record(name: String): Boolean {
        // Returns false when no looper exists.
        return looper?.startRecord(name) == true
    }

    fun resetStartPlay() {
        looper?.resetStartPlay()
    }

    fun setTalk() {
        // Mutes the current looper without changing mLastVolumeLevel.
        looper?.setVolumeAudioTrack(0f)
    }

    fun setVolumeAudioTrack(volume: Float) {
        mLastVolumeLevel.value = volume
        looper?.setVolumeAudioTrack(volume)
    }

    fun startPlay(
        callBack: CmdCallBack,
        type: Int,
        mode: Int,
        playCallback: ((Boolean) -> Unit)
    ) {
        this.callBack = callBack
        this.type = type
        this.mode = mode
        this.playCallback = playCallback

        // If the texture or its surface is not ready yet, nothing starts here, and playback begins
        // from onSurfaceTextureAvailable.
        startPlayLooper()
    }

    fun stop() {
        // Errors are only logged. The looper and outputSurface fields keep their references, and
        // the Surface is not released here.
        try {
            running = false
            looper?.setThreadLive(false)
            looper?.stop()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun stopRecord() {
        looper?.stopRecord()
    }
}
