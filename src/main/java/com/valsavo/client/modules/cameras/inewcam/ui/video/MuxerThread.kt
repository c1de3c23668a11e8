/*
 * Writes an MPEG-4 file from two inputs: AVC video frames that arrive already encoded through
 * writeVideoFrame, and raw audio bytes queued with queueAudioData, which this thread encodes to
 * AAC. prepare builds the encoder and muxer, adds the video track and starts the thread. The run
 * loop then feeds queued audio to the encoder and drains its output into the muxer. The muxer
 * starts only once the encoder reports its output format, so video that comes earlier is dropped.
 * After stopRecording the thread sends end of stream, drains the encoder and releases everything.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import androidx.annotation.RequiresApi
import com.valsavo.client.utils.AndroidUtils
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue

@Suppress("DEPRECATION")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MuxerThread(private val mode: Int) : Thread() {
    private var videoTrackIndex = 0
    private var audioTrackIndex = 0
    /**
     * Volatile because stopRecording can change it from another thread while the run loop and
     * writeVideoFrame read it.
     */
    @Volatile
    private var recording = false
    private var inputDone = false
    private var muxerStarted = false
    private var videoStarted = false
    private var muxer: MediaMuxer? = null
    private var audioBytesQueued = 0
    private lateinit var audioCodec: MediaCodec

    private val audioQueue = ConcurrentLinkedQueue<ByteArray>()
    private var audioPtsUs: Long = 0
    private var videoPtsOffsetUs: Long = 0
    private val bufferInfo = MediaCodec.BufferInfo()

    private fun drainAudioOutput() {
        do {
            val outputBufferIndex: Int =
                audioCodec.dequeueOutputBuffer(
                    bufferInfo,
                    CODEC_TIMEOUT_US.toLong()
                )
            when {
                outputBufferIndex >= 0 -> {
                    val encodedData = audioCodec.outputBuffers[outputBufferIndex]
                    encodedData.position(bufferInfo.offset)
                    encodedData.limit(bufferInfo.offset + bufferInfo.size)

                    // Codec config output is not written as a sample; a zero-size buffer, such as
                    // the end-of-stream one, is still passed to the muxer.
                    if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 || bufferInfo.size == 0) {
                        muxer!!.writeSampleData(
                            audioTrackIndex,
                            audioCodec.outputBuffers[outputBufferIndex],
                            bufferInfo
                        )
                    }

                    audioCodec.releaseOutputBuffer(
                        outputBufferIndex,
                        false
                    )
                }
                // MediaMuxer accepts no tracks after start, so the audio track is added here just
                // before starting, and the video track was already added in prepare.
                outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    audioTrackIndex = muxer!!.addTrack(audioCodec.outputFormat)
                    muxer!!.start()
                    muxerStarted = true
                }
            }
        } while (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER)
    }

    private fun feedAudioInput() {
        do {
            // Once end of stream has been queued, no more input is requested, and forcing
            // TRY_AGAIN_LATER ends this loop at once.
            val inputBufferIndex: Int =
                if (inputDone) MediaCodec.INFO_TRY_AGAIN_LATER else audioCodec.dequeueInputBuffer(
                    CODEC_TIMEOUT_US.toLong()
                )
            if (inputBufferIndex >= 0) {
                val inputBuffer = audioCodec.inputBuffers[inputBufferIndex]
                inputBuffer.clear()
                // While recording, the thread holds the input buffer and polls the queue every 50
                // ms until data arrives. Once recording is false the queue is no longer read, so
                // bytes still waiting are not encoded and end of stream is queued instead.
                var data = if (recording) audioQueue.poll() else null
                while (data == null && recording) {
                    sleep(50)
                    data = audioQueue.poll()
                }
                if (data == null) {
                    audioCodec.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        0,
                        audioPtsUs,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                    inputDone = true
                } else {
                    audioBytesQueued += data.size
                    inputBuffer.put(data)
                    audioCodec.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        data.size,
                        audioPtsUs,
                        0
                    )
                    // The time is computed after queueing, so each buffer is stamped with the
                    // duration of all bytes before it, and the first gets 0. Example: after 1600
                    // bytes, 1600 / 2 * 1000000 / 8000 = 100000 µs; the halving is Int division,
                    // so an odd byte count drops one byte.
                    audioPtsUs =
                        audioBytesQueued / 2 *
                        1000000L /
                        COMPRESSED_AUDIO_FILE_BIT_RATE
                }
            }
        } while (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER)
    }

    /**
     * Each step has its own try, so one failure does not skip the rest. Setting muxer to null
     * makes a second call return at once. MediaMuxer.stop throws if the muxer never started, and
     * that is only logged.
     */
    private fun stopAndRelease() {
        if (muxer == null) return
        try {
            audioCodec.stop()
        } catch (exception: Exception) {
            AndroidUtils.log(exception)
        }
        try {
            audioCodec.release()
        } catch (exception: Exception) {
            AndroidUtils.log(exception)
        }
        try {
            muxer!!.stop()
        } catch (exception: Exception) {
            AndroidUtils.log(exception)
        }
        try {
            muxer!!.release()
        } catch (exception: Exception) {
            AndroidUtils.log(exception)
        }
        muxer = null
    }

    /**
     * Setup runs only when no muxer exists yet. The audio encoder is set to AAC LC, 8000 Hz, mono,
     * and the video track gets the given size before the thread starts.
     */
    fun prepare(name: String, width: Int, height: Int): Boolean {
        if (muxer == null) {
            val audioFormat: MediaFormat =
                MediaFormat.createAudioFormat(
                    AUDIO_MIME,
                    8000,
                    1
                )
            audioFormat.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, COMPRESSED_AUDIO_FILE_BIT_RATE)
            val mediaFormat: MediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
            when (mode) {
                1 -> {
                    mediaFormat.setByteBuffer(
                        "",
                        ByteBuffer.wrap(byteArrayOf())
                    )
                }
                2 -> {
                    mediaFormat.setByteBuffer(
                        "",
                        ByteBuffer.wrap(byteArrayOf())
                    )
                }
                3 -> {
                    mediaFormat.setByteBuffer(
                        "",
                        ByteBuffer.wrap(byteArrayOf())
                    )
                }
            }
            mediaFormat.setByteBuffer(
                "",
                ByteBuffer.wrap(byteArrayOf())
            )
            try {
                audioCodec = MediaCodec.createEncoderByType(AUDIO_MIME)
                audioCodec.configure(
                    audioFormat,
                    null,
                    null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE
                )
                audioCodec.start()
                muxer = MediaMuxer(name, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                videoTrackIndex = muxer!!.addTrack(mediaFormat)
            } catch (exception: Exception) {
                AndroidUtils.log(exception)
                try {
                    if (this::audioCodec.isInitialized) audioCodec.release()
                    muxer?.release()
                } catch (releaseException: Exception) {
                    AndroidUtils.log(releaseException)
                }
                muxer = null
                return false
            }
        }
        recording = true
        start()
        return true
    }

    fun stopRecording() {
        recording = false
    }

    fun queueAudioData(audioData: ByteArray): Boolean {
        return audioQueue.add(audioData)
    }

    /**
     * Frames are dropped until the muxer has started, while not recording, and until the first key
     * frame arrives, so the file opens on a frame that can be decoded on its own.
     */
    fun writeVideoFrame(
        infoVideo: MediaCodec.BufferInfo,
        data: ByteArray
    ) {
        val muxer = muxer
        if (muxer == null || !muxerStarted || !recording) return
        if (videoStarted) {
            infoVideo.presentationTimeUs -= videoPtsOffsetUs
            muxer.writeSampleData(
                videoTrackIndex,
                ByteBuffer.wrap(data),
                infoVideo
            )
        } else if ((infoVideo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
            // The first key frame's time becomes the offset, so video starts at 0, and its flags
            // are cut down to the key frame bit alone. Example: a first key frame at 5000000 µs is
            // written at 0, and a later frame at 5040000 µs at 40000. The caller's BufferInfo is
            // changed in place.
            videoStarted = true
            videoPtsOffsetUs = infoVideo.presentationTimeUs
            infoVideo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
            infoVideo.presentationTimeUs = 0
            muxer.writeSampleData(
                videoTrackIndex,
                ByteBuffer.wrap(data),
                infoVideo
            )
        }
    }

    /**
     * The loop ends only when recording is false and the last drained buffer's flags equal end of
     * stream exactly. That buffer follows the end-of-stream input that is queued once recording
     * stops.
     */
    override fun run() {
        while (true) {
            feedAudioInput()
            drainAudioOutput()
            if (!recording && bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                break
            }
        }
        stopAndRelease()
    }

    companion object {
        private const val AUDIO_MIME = "audio/mp4a-latm"
        private const val COMPRESSED_AUDIO_FILE_BIT_RATE = 8000
        private const val CODEC_TIMEOUT_US = 5000
    }
}
