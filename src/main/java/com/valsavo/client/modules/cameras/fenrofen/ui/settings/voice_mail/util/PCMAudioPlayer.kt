/*
 * Plays raw 16-bit mono 8000 Hz PCM files through a streaming AudioTrack. play queues playFile on
 * a single-thread executor, which starts the track, copies the file in bufferSize chunks, and then
 * stops and releases it. stop and release may be called from any thread, and they share the
 * volatile stopRequested flag and audioTrack with that worker. Listener callbacks are posted to
 * the main looper.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.util

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow

class PCMAudioPlayer {
    companion object {
        private const val RATE_IN_HZ = 8000

        /**
         * Assumes 16000 bytes per second. For example, a 32000-byte file gives 256000 bits /
         * 128000 = 2.0 s, which returns 2000 ms.
         */
        fun getDuration(file: File): Long {
            val BPS = 8 * 16000
            val size = file.length() * 8.0
            return (size / BPS * 1000).toLong()
        }
    }

    open class OnPlayListener {
        /**
         * UI thread callback
         */
        @UiThread
        open fun onCompletion() {
        }

        /**
         * UI thread callback
         */
        @UiThread
        open fun onBeforePlay() {
        }

        /**
         * UI thread callback
         */
        @UiThread
        open fun onError() {
        }
    }

    /**
     * MODE_STREAM mode
     */
    @Volatile
    private var audioTrack: AudioTrack? = null
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var stopRequested: Boolean = false

    @Volatile
    private var playListener: OnPlayListener? = null
    private var bufferSize: Int = 0

    var duration: MutableStateFlow<Long> = MutableStateFlow(0L)
    var size: MutableStateFlow<Long> = MutableStateFlow(0L)

    private fun postError() {
        mainHandler.post { playListener?.onError() }
    }

    private fun postBeforePlay() {
        mainHandler.post { playListener?.onBeforePlay() }
    }

    //估算bytes的长度
    private fun estimateByteCount(file: File): Int {
        // Integer division drops the partial second first. For example, 2500 ms becomes 2, and 2 *
        // 8000 gives 16000.
        return getDuration(file).toInt() / 1000 * RATE_IN_HZ * 1
    }

    private fun initAudioTrack() {
        if (audioTrack != null) {
            release()
        }
        val streamType = AudioManager.STREAM_MUSIC
        val sampleRateInHz = RATE_IN_HZ
        val channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        val mode = AudioTrack.MODE_STREAM
        // The minimum size serves as both the track buffer and the chunk size that playFile reads.
        bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        audioTrack = AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat,
            bufferSize, mode)

        audioTrack?.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
            override fun onPeriodicNotification(track: AudioTrack?) {
            }

            override fun onMarkerReached(track: AudioTrack?) {}
        })
    }

    /**
     * Runs only on the executor thread. A null file does nothing, and a stop request ends the run
     * without calling release or onCompletion.
     */
    private fun playFile(file: File?) {
        if (file == null) {
            return
        }
        if (audioTrack == null) {
            initAudioTrack()
        }
        val buffer = ByteArray(bufferSize)
        val track = audioTrack ?: return
        val head = track.playbackHeadPosition
        // Places the marker 200 below the estimated end, counted from the current head. If the
        // track rejects the marker, the run aborts before the file is opened.
        val success = track.setNotificationMarkerPosition(head + estimateByteCount(file) - 200)
        if (success != AudioTrack.SUCCESS) {
            postError()
            return
        }
        val inputStream: FileInputStream
        try {
            inputStream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            postError()
            return
        }
        try {
            audioTrack?.play()
            postBeforePlay()
        } catch (e: IllegalStateException) {
            postError()
            release()
            return
        }
        // Cleared here so that a flag left by an earlier stop or release does not end this new
        // run.
        stopRequested = false
        var writtenCounter = 0L
        // duration receives the number of bytes written so far, not milliseconds, so it shares a
        // unit with size.
        duration.tryEmit(0L)
        size.tryEmit(file.length())
        var readSize = 0
        // For an unchanged file, the loop ends when read returns -1, which is when writtenCounter
        // reaches size.value.
        try {
            //此处size大致等于字节数
            while (writtenCounter < size.value || readSize != -1) {
                if (stopRequested) {
                    return
                }
                readSize = inputStream.read(buffer, 0, bufferSize)
                if (readSize != -1) {
                    writtenCounter += readSize
                    duration.tryEmit(writtenCounter)
                    // Checked again after the read so that no chunk is written once stop has
                    // flushed the track.
                    if (stopRequested) {
                        return
                    }
                    audioTrack?.write(buffer, 0, readSize) ?: return
                }
            }
        } catch (e: IOException) {
            postError()
        } finally {
            // Also runs on the early returns above, so the stream is closed after a stop as well.
            try {
                inputStream.close()
            } catch (e: IOException) {
            }

        }
        // After end of file or a read error, the track is stopped and released and onCompletion is
        // posted. An IOException therefore produces both onError and onCompletion.
        if (audioTrack != null) {
            try {
                audioTrack?.stop()
            } catch (e: IllegalStateException) {
                postError()
            }
        }
        release()
        mainHandler.post { playListener?.onCompletion() }
    }

    @AnyThread
    fun play(file: File?) {
        // Requests run one at a time, so a second play waits until the current file finishes or is
        // stopped.
        executor.execute { playFile(file) }
    }

    fun release() {
        stop()
        size.tryEmit(0L)
        duration.tryEmit(0L)
        audioTrack?.release()
        audioTrack = null
    }

    fun stop() {
        stopRequested = true
        try {
            audioTrack?.pause()
            audioTrack?.flush()
        } catch (e: Throwable) {
        }
    }

    fun setOnPlayListener(listener: OnPlayListener) {
        this.playListener = listener
    }

    init {
        initAudioTrack()
    }
}
