/*
 * Plays a camera's live stream by decoding H.264 frames from the device's video queue onto a
 * Surface and playing 8 kHz mono PCM from its audio queue through an AudioTrack, optionally
 * passing both to a MuxerThread for recording. start() builds the decoder and audio track, sets
 * live, and launches one coroutine per stream, each looping while isLive() is true. stop() or
 * setThreadLive(false) ends the loops, and each job's completion handler then releases its own
 * codec or track, ends recording and clears its queue. startRecord() should follow start(),
 * because it uses the frame size that createDecoder() stores.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video.inewcam

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.inewcam.ui.video.MuxerThread
import com.valsavo.client.utils.perf.PerformanceClass
import com.utils.CmdCallBack
import com.utils.CommandBody
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * playType picks the decode resolution, qualityMode is handed to MuxerThread, and startVolume is
 * applied to the track once it is created.
 */
class PlayLooper(
    private val device: CmdCallBack,
    private val  playType: Int,
    private val qualityMode: Int,
    private val startVolume: Float,
    private val surface: Surface,
    private val onStartRender: Runnable,
) {
    /**
     * Frame size set in createDecoder() and passed to the muxer in startRecord(); it stays zero
     * until start() succeeds.
     */
    private var width = 0
    private var height = 0
    private var decoder: MediaCodec? = null
    private var audioTrack: AudioTrack? = null
    private var muxer: MuxerThread? = null
    /**
     * Last requested volume; the audio loop writes samples only while this is above zero and
     * pauses the track otherwise.
     */
    var volume = 0f
    /**
     * False until the decoder renders its first output buffer; while false, non-key frames are
     * skipped, and the first render runs onStartRender once.
     */
    var bsend = false

    @Volatile
    private var live = false
    private var recording = false
    var jobAudio: Job? = null
    var jobVideo: Job? = null
    /**
     * Each stream has its own SupervisorJob scope, so cancelling one job does not cancel the
     * other.
     */
    var scopeAudio = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("PlayThreadAudio"))
    var scopeVideo = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("PlayThreadVideo"))


    /**
     * Below PERFORMANCE_CLASS_HIGH the video loop decodes key frames only, even after the first
     * render.
     */
    private var devicePerformance: Int = PerformanceClass.getDevicePerformanceClass(ValsavoApplication.context)

    /**
     * Sets up video decoding first and then audio output; any exception is logged and rethrown so
     * start() can release a half-built decoder and abort.
     */
    private fun createDecoder() {
        try {
            Timber.d("createDeCodec() into")
            var resolution: Int
            // A playType of 1 selects resolution 1 and any other value selects 2; the rectangle's
            // size then becomes the decoder's format size.
            if (playType == 1) {
                resolution = 1
            } else {
                resolution = 2
            }

            width = CommandBody.GET_PIC_RECT(resolution).width()
            height = CommandBody.GET_PIC_RECT(resolution).height()

            decoder = MediaCodec.createDecoderByType(VIDEO_MIME)
            val format = MediaFormat.createVideoFormat(VIDEO_MIME, width, height)

            // Configuring with the surface lets releaseOutputBuffer(..., true) draw frames
            // straight onto it.
            decoder?.configure(format,  surface, null, 0)
            decoder?.start()

            // Minimum buffer for 8000 Hz mono 16-bit PCM, the same format the track plays.
            val bufferSize = AudioTrack.getMinBufferSize(
                SAMPLING_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                SAMPLING_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM
            )
            audioTrack!!.play()
            volume = startVolume;
            audioTrack?.setVolume(volume);
            Timber.d("decoder.start() createDeCodec() out ")
        } catch (e: Exception) {
            Timber.w("decoder.start() createDeCodec() error ")
            throw e
        }
    }

    /**
     * Stores the new volume and applies it to the track if one exists; a null argument stores 0,
     * and any error is only logged.
     */
    fun setVolumeAudioTrack(volume: Float?){
        try{
            this.volume = volume ?: 0f;
            audioTrack?.setVolume(volume!!);
        }catch (ex : java.lang.Exception){
            Timber.e(ex)
        }

    }
    fun start() {
        Timber.d("decoder threadrun into")
        try {
            createDecoder()
        } catch (e: Exception) {
            Timber.w("createDeCodec() error!!!")
            e.printStackTrace()
            // A decoder started before the audio track failed is not left running.
            kotlin.runCatching { decoder?.release() }
            decoder = null
            return
        }
        // Reset before the loops start so that decoding waits for a key frame and onStartRender
        // fires for this session.
        bsend = false
        live = true


        // Samples queued before this session are dropped.
        device.audio.clear()
        jobAudio = scopeAudio.launch {
            var i = 0;
            while (isLive()) {
                // Draining starts only when the queue size is a multiple of 50 and above 25; for
                // example, 49 queued keeps waiting, while 50 drains until the queue is empty.
                if (device.audio.size % 50 == 0 && device.audio.size > 25) {
                    while (device.audio.size > 0) {
                        if (!isLive()) break
                        val buf = device.audio.poll()
                        if (buf != null && buf.isNotEmpty()) {
                            // While volume is zero, samples are discarded rather than played, but
                            // they are still recorded below.
                            if (volume > 0){
                                if (audioTrack?.playState == AudioTrack.PLAYSTATE_PAUSED){
                                    audioTrack?.play();
                                }

                                audioTrack?.write(buf, 0, buf.size)
                                i++;
                            }else{
                                if (audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING){
                                    audioTrack?.pause();
                                }
                            }


                            if (isRecord()) {
                                muxer?.queueAudioData(buf)
                            }
                        }
                        // i counts only written buffers; after 200 of them, a backlog of 300 or
                        // more is cleared so playback catches up with the live stream.
                        if (i >= 200){
                            if (device.audio.size >= 300){
                                device.audio.clear()
                            }
                            i = 0;
                        }
                    }

                }
            }
        }

        // Runs when the job ends or is cancelled, releasing the track and ending any recording.
        jobAudio?.invokeOnCompletion {
            try {
                audioTrack?.stop()
                audioTrack?.release()
                audioTrack = null
            }catch (ex : java.lang.Exception){
                Timber.e(ex)
            }
            stopRecord()
            device.audio.clear()
        }

        device.frame_video.clear()
        jobVideo = scopeVideo.launch {
            // Reused for every output dequeue.
            val bufferInfo = MediaCodec.BufferInfo()
            while (isLive()) {
                 run {
                    val frame = device.frame_video.poll()
                    if (frame != null) {

                        // Until the first frame is rendered, and on slower devices, only key frames are decoded
                        if (!this@PlayLooper.bsend &&
                            (frame.frameHeader == null || frame.frameHeader.flags != 1)) {
                        } else {

                            if (devicePerformance < PerformanceClass.PERFORMANCE_CLASS_HIGH
                                &&(frame.frameHeader == null || frame.frameHeader.flags != 1)){

                            }else {
                                val inIndex: Int
                                // Waits 5000 µs; a failure is treated like having no free buffer,
                                // so the frame is dropped.
                                inIndex = kotlin.runCatching {
                                    decoder!!.dequeueInputBuffer(5000)
                                }.getOrDefault(-1)

                                if (inIndex >= 0) {
                                    val buffer = frame.frameBuffer
                                    // Timestamps are wall-clock time in microseconds, so 1,000 ms
                                    // becomes 1,000,000 µs.
                                    frame.frameHeader.presentationTimeUs = System.currentTimeMillis() * 1000

                                    val inputBuffers: ByteBuffer = decoder!!.inputBuffers[inIndex]
                                    inputBuffers.clear()
                                    inputBuffers.put(buffer)
                                    kotlin.runCatching {
                                        decoder!!.queueInputBuffer(
                                            inIndex,
                                            0,
                                            buffer.size,
                                            frame.frameHeader.presentationTimeUs,// 以时间戳递增的形式存储数据帧
                                            frame.frameHeader.flags
                                        )
                                    }

                                    // Only frames that obtained an input buffer are recorded.
                                    if (isRecord()) {
                                        muxer?.writeVideoFrame(frame.frameHeader, buffer)
                                    }
                                }
                            }
                        }
                    }

                     // Output is polled on every pass, even when no frame was queued, so decoded
                     // frames keep draining.
                     kotlin.runCatching {
                         decoder!!.dequeueOutputBuffer(bufferInfo, 5000)
                     }.onSuccess{ outIndex ->
                         if (outIndex >= 0) {
                             decoder?.releaseOutputBuffer(outIndex, true)

                             // Only the first rendered buffer after a reset signals the start of
                             // rendering.
                             if (!this@PlayLooper.bsend) {
                                 onStartRender.run()
                                 this@PlayLooper.bsend = true
                                 Timber.i("------------surface render  ")
                             }
                         }
                     }
                 }
            }
        }


        // stop and release are tried separately, so a failing stop still lets the codec be
        // released.
        jobVideo?.invokeOnCompletion {
            try {
                decoder?.stop()
            }catch (ex: Throwable){
                Timber.w(ex)
            }

            try {
                decoder?.release()
            }catch (ex: Throwable){
                Timber.w(ex)
            }
            decoder = null
            stopRecord()
            device.frame_video.clear()
        }

    }

    /**
     * Returns false if a muxer already exists or prepare fails; name must be non-null, and width
     * and height come from the last start().
     */
    fun startRecord(name: String?): Boolean {
        if (muxer != null) return false
        muxer = MuxerThread(qualityMode)
        recording = muxer!!.prepare(name!!, width, height)
        if (!recording) muxer = null
        return recording
    }

    /**
     * Clearing live first makes both loops exit at their next check; cancel then triggers the
     * completion handlers that release the codec and track.
     */
    fun stop() {
        live = false
        jobAudio?.cancel();
        jobVideo?.cancel();
    }

    /**
     * Both jobs' completion handlers call this, so it can run twice; the second call finds muxer
     * null, and stopRecording errors are ignored.
     */
    fun stopRecord() {
        recording = false
        kotlin.runCatching { muxer?.stopRecording() }
        muxer = null
    }

    fun isLive(): Boolean {
        return live
    }

    fun isRecord(): Boolean {
        return recording
    }

    /**
     * Makes the video loop wait for the next key frame and run onStartRender again on the next
     * rendered frame.
     */
    fun resetStartPlay() {
        bsend = false
    }

    /**
     * Passing false ends both loops without cancelling them, and the completion handlers still run
     * once the loops return.
     */
    fun setThreadLive(bLive: Boolean) {
        live = bLive
    }

    companion object {
        const val SAMPLING_RATE = 8000
        const val VIDEO_MIME = "video/avc"
    }
}
