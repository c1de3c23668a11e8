/*
 * Plays a camera stream into a TextureView by running a PlayThread on the view's surface. play
 * stores the command callback, channel, stream type and result callback, then starts at once if
 * the surface already exists. If it does not, onSurfaceTextureAvailable starts playback later with
 * the stored values. playCallback receives true from the thread's callback, and false once the
 * surface is destroyed and the thread has stopped.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video

import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import android.view.TextureView
import com.valsavo.client.utils.appScope
import com.utils.CmdCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayer : TextureView.SurfaceTextureListener {
    private var textureView: TextureView? = null
    private var callBack: CmdCallBack? = null
    private var channel: Int = 0
    private var streamType: Int = 0
    private var playThread: PlayThread? = null
    private var surfaceReady: Boolean = false
    private var playCallback: ((Boolean) -> Unit)? = null

    val isPlaying: Boolean
        get() = playThread?.isPlaying() == true

    val isAudioOn: Boolean
        get() = playThread?.isAudioOn() == true

    fun setTextureView(textureView: TextureView?) {
        this.textureView = textureView
        textureView?.surfaceTextureListener = this
    }

    fun play(callBack: CmdCallBack, channel: Int, streamType: Int, playCallback: (Boolean) -> Unit) {
        this.callBack = callBack
        this.channel = channel
        this.streamType = streamType
        this.playCallback = playCallback
        startPlay()
    }

    /**
     * Synchronized so that two starts cannot both create threads. It first stops and joins any
     * running thread, then returns without starting if play has not been called or the surface is
     * not yet available.
     */
    @Synchronized
    private fun startPlay() {
        stopPlayThread()
        val callBack = callBack ?: return
        val st = textureView?.surfaceTexture ?: return
        val surface = Surface(st)
        playThread = PlayThread(
            surface,
            callBack = callBack,
            channel = channel,
            streamType = streamType,
            callback = Runnable {
                notifyPlayCallback(this)
            }
        )

        playThread!!.start()
    }

    /**
     * Returns false below API 18, or when no thread exists, without trying the switch.
     */
    fun switchStream(name: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return playThread?.switchStream(name) ?: false
        }
        return false
    }

    fun stopPlay() {
        playThread?.stopPlay()
    }

    /**
     * Blocks the caller until the thread's run ends; playThread still holds its reference
     * afterwards.
     */
    fun stopPlayThread() {
        try {
            playThread?.setRunning(false)
            playThread?.join()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            playThread?.release()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startPlay()
    }

    /**
     * Returning false leaves the SurfaceTexture to this code, which releases it after the thread
     * has been joined on the IO dispatcher. playThread is cleared only if no newer thread has
     * replaced it in the meantime.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val thread = playThread
        appScope().launch(Dispatchers.IO) {
            surfaceReady = false
            thread?.setRunning(false)
            try {
                thread?.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            synchronized(this@VideoPlayer) {
                if (playThread === thread) playThread = null
            }
            surface.release()
            playCallback?.invoke(false)
        }
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    companion object {

        private fun notifyPlayCallback(player: VideoPlayer) {
            player.playCallback?.invoke(true)
        }
    }
}
