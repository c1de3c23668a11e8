/*
 * Plays video from a PlayThread onto a TextureView's surface. startPlay stores the command
 * callback, type, mode and result callback, then restarts the thread once both a callback and a
 * surface texture exist. Setting texture registers this object as the surface listener, so
 * onSurfaceTextureAvailable calls startPlay again when the surface appears later.
 * onSurfaceTextureDestroyed stops and joins the thread and reports false. Recording calls go to
 * the current thread and run only on API 18 and above.
 */
package com.valsavo.client.inewcam.ui.video

import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import android.view.TextureView

import com.utils.CmdCallBack

class VideoPlayer : TextureView.SurfaceTextureListener {

    private var mPlayer: PlayThread? = null
    private var callBack: CmdCallBack? = null
    private var mode = 0
    private var type = 0
    private var startPlay = false
    private var playCallback: ((Boolean) -> Unit)? = null

    var texture: TextureView? = null
        set(value) {
            field = value
            texture?.surfaceTextureListener = this
        }


    fun startPlay(callBack: CmdCallBack, type: Int, mode: Int, playCallback: (Boolean) -> Unit) {
        this.callBack = callBack
        this.type = type
        this.mode = mode
        this.playCallback = playCallback
        startPlay()
    }

    @Synchronized
    private fun startPlay() {
        // Stopping first joins any previous thread, so two threads never render to the same
        // surface at once.
        stop()
        if (callBack == null) {
            return
        }
        // If the surface isn't ready yet, playback starts later from onSurfaceTextureAvailable,
        // using the stored arguments.
        if (texture?.surfaceTexture == null) {
            return
        }
        val mSurface = Surface(texture!!.surfaceTexture)
        mPlayer = PlayThread(mSurface, callBack!!, type, mode, Runnable { playCallback?.invoke(true) })
        mPlayer?.start()
        startPlay = true
    }

    fun stop() {
        startPlay = false
        mPlayer?.setThreadLive(false)
        // Blocks until the thread ends; mPlayer stays set, so isPlaying and isRecord keep reading
        // that stopped thread afterwards.
        mPlayer?.join()
    }

    fun isPlaying(): Boolean {
        return mPlayer?.isLive == true
    }

    // 是否正在录像
    fun isRecord(): Boolean {
        return mPlayer?.isRecord == true
    }


    /**
     * Returns false below API 18 or when no thread exists.
     */
    fun record(name: String): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mPlayer?.startRecord(name) == true
            } else false



    fun stopRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mPlayer?.stopRecord()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        startPlay = false
        mPlayer?.setThreadLive(false)
        try {
            mPlayer?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        mPlayer = null
        playCallback?.invoke(false)
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startPlay()
    }

    fun resetStartPlay() {
        mPlayer?.resetStartPlay()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
