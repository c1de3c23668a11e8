/*
 * Records an MP4 by combining H.264 video samples pushed in from outside with 8 kHz mono PCM
 * audio, which this thread encodes to AAC. startRecord builds both formats, starts the encoder,
 * creates the muxer with its video track and starts the thread. The thread loops, feeding queued
 * PCM into the encoder and draining encoded output into the muxer. The muxer starts only once the
 * encoder reports its output format, so writeVideo drops frames until then. After stopRecord
 * clears the run flag, the thread queues end of stream, drains the rest, and releases the codec
 * and the muxer.
 */
package com.valsavo.client.inewcam.ui.video

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import com.valsavo.client.utils.AndroidUtils
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * mode selects which fixed csd-0 block startRecord puts into the video format; any value other
 * than 1, 2 or 3 sets no csd-0.
 */
class MuxerThread(val mode: Int) : Thread() {

    companion object {
        /**
         * Wait, in microseconds, for each dequeue call on the encoder.
         */
        private const val CODEC_TIMEOUT_US = 5000

        private const val AUDIO_MIME = "audio/mp4a-latm" // AAC Low Overhead Audio Transport Multiplex

        /**
         * Target AAC bit rate in bits per second.
         */
        private const val COMPRESSED_AUDIO_FILE_BIT_RATE = 8000
    }

    /**
     * Shared by drainAudio and run: the flags left here by the last drained buffer decide when the
     * loop ends.
     */
    private val outBuffInfo = MediaCodec.BufferInfo()
    /**
     * PCM chunks added by writeAudio and taken in order by encodeInput; the queue is concurrent
     * because producers run on other threads.
     */
    private val audio = ConcurrentLinkedQueue<ByteArray>()

    /**
     * Written by startRecord and stopRecord on the caller's thread and read by this thread, hence
     * volatile.
     */
    @Volatile
    private var run = false
    /**
     * Once end of stream has been queued, no more input buffers are dequeued.
     */
    private var inputDone = false
    private lateinit var audioCodec: MediaCodec

    private var muxer: MediaMuxer? = null
    private var videoTrackIdx: Int = 0
    private var audioTrackIdx: Int = 0

    /**
     * Presentation time in microseconds for the next chunk, derived from totalBytesRead.
     */
    private var currentAudioPts = 0L
    /**
     * Presentation time of the first key frame written; later frames are shifted back by it so
     * that video starts at 0.
     */
    private var firstVideoPts = 0L
    private var totalBytesRead = 0

    private var startWriteAudio = false
    private var startWriteVideo = false

    /**
     * The loop keeps going after stopRecord until drainAudio has received a buffer whose flags
     * equal END_OF_STREAM exactly.
     */
    override fun run() {
        do {
            encodeInput()
            drainAudio()
        } while (run || (outBuffInfo.flags != MediaCodec.BUFFER_FLAG_END_OF_STREAM))
        release()
    }

    /**
     * Fills encoder input buffers until none is free within the timeout or input is done, so -1
     * ends the loop.
     */
    private fun encodeInput() {
        do {
            val inBufIndex = if (inputDone) -1 else audioCodec.dequeueInputBuffer(CODEC_TIMEOUT_US.toLong())
            if (inBufIndex >= 0) {
                val inputBuffer = audioCodec.inputBuffers[inBufIndex]
                inputBuffer.clear()

                // While running, this blocks by polling every 50 ms until audio arrives. Once
                // stopped, any audio still queued is not taken, and a null buffer leads to end of
                // stream.
                var buffer: ByteArray? = if (run) audio.poll() else null
                while (buffer == null && run) {
                    Thread.sleep(50)
                    buffer = audio.poll()
                }

                if (buffer == null) {
                    audioCodec.queueInputBuffer(
                        inBufIndex, 0, 0,
                        currentAudioPts, MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                    inputDone = true
                } else {
                    // update timestamp
                    totalBytesRead += buffer.size
                    inputBuffer.put(buffer)
                    // The chunk is stamped with the time of the samples before it, not after it.
                    audioCodec.queueInputBuffer(
                        inBufIndex, 0, buffer.size,
                        currentAudioPts, 0
                    )

                    // 16-bit mono PCM at 8000 Hz
                    val numBytesSubmitted = totalBytesRead / 2
                    // Worked example: after 1600 bytes, that is 800 samples, the next chunk gets
                    // 800 * 1000000 / 8000 = 100000 µs.
                    currentAudioPts = numBytesSubmitted * 1000000L / 8000
                }
            }
        } while (inBufIndex != -1)
    }

    /**
     * Pulls every available encoded buffer until the encoder reports INFO_TRY_AGAIN_LATER.
     */
    private fun drainAudio() {
        do {
            val encoderStatus = audioCodec.dequeueOutputBuffer(outBuffInfo, CODEC_TIMEOUT_US.toLong())
            if (encoderStatus >= 0) {
                val buf = audioCodec.outputBuffers[encoderStatus]
                buf.position(outBuffInfo.offset)
                buf.limit(outBuffInfo.offset + outBuffInfo.size)
                // Non-empty codec-config buffers are skipped, since that data reaches the muxer
                // through the format added below. All other buffers, the empty end-of-stream one
                // included, are written.
                if (!(outBuffInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0 && outBuffInfo.size != 0)) {
                    muxer!!.writeSampleData(audioTrackIdx, audioCodec.outputBuffers[encoderStatus], outBuffInfo)
                }
                audioCodec.releaseOutputBuffer(encoderStatus, false)
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                val newFormat = audioCodec.outputFormat
                // The video track already exists from startRecord, so both tracks are added before
                // start. startWriteAudio then lets writeVideo begin writing.
                audioTrackIdx = muxer!!.addTrack(newFormat)
                muxer!!.start()
                startWriteAudio = true
            }
        } while (encoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER)
    }

    /**
     * Each step has its own try so that one failure does not skip the rest. Setting muxer to null
     * makes a second call return at once.
     */
    private fun release() {
        if (muxer == null) return

        try {
            audioCodec.stop()
        } catch (e: Exception) {
            AndroidUtils.log(e)
        }

        try {
            audioCodec.release()
        } catch (e: Exception) {
            AndroidUtils.log(e)
        }

        try {
            muxer!!.stop()
        } catch (e: Exception) {
            AndroidUtils.log(e)
        }

        try {
            muxer!!.release()
        } catch (e: Exception) {
            AndroidUtils.log(e)
        }

        muxer = null
    }

    /**
     * If a muxer already exists, setup is skipped and only the thread is started. On any setup
     * failure, whatever was created is released and false is returned.
     */
    fun startRecord(name: String, width: Int, height: Int): Boolean {
        if (muxer == null) {
            // 8000 Hz and one channel match the timestamp maths in encodeInput.
            val audio = MediaFormat.createAudioFormat(AUDIO_MIME, 8000, 1) // sampleRate, channelCount
            audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            audio.setInteger(MediaFormat.KEY_BIT_RATE, COMPRESSED_AUDIO_FILE_BIT_RATE)
            val video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
            // Only csd-0 depends on mode; the csd-1 block below is the same for every mode.
            when (mode) {
                1 -> {
                    video.setByteBuffer(
                        "csd-0",
                        ByteBuffer.wrap(
                            byteArrayOf(
                                0x00.toByte(),
                                0x00.toByte(),
                                0x00.toByte(),
                                0x01.toByte(),
                                0x67.toByte(),
                                0x4D.toByte(),
                                0x00.toByte(),
                                0x1F.toByte(),
                                0x95.toByte(),
                                0xA8.toByte(),
                                0x14.toByte(),
                                0x01.toByte(),
                                0x6E.toByte(),
                                0x40.toByte()
                            )
                        )
                    )
                }
                2 -> {
                    video.setByteBuffer(
                        "csd-0",
                        ByteBuffer.wrap(
                            byteArrayOf(
                                0x00.toByte(),
                                0x00.toByte(),
                                0x00.toByte(),
                                0x01.toByte(),
                                0x67.toByte(),
                                0x4D.toByte(),
                                0x00.toByte(),
                                0x1E.toByte(),
                                0x95.toByte(),
                                0xA8.toByte(),
                                0x28.toByte(),
                                0x0B.toByte(),
                                0xFE.toByte(),
                                0x54.toByte()
                            )
                        )
                    )
                }
                3 -> {
                    video.setByteBuffer(
                        "csd-0",
                        ByteBuffer.wrap(
                            byteArrayOf(
                                0x00.toByte(),
                                0x00.toByte(),
                                0x00.toByte(),
                                0x01.toByte(),
                                0x67.toByte(),
                                0x4D.toByte(),
                                0x00.toByte(),
                                0x14.toByte(),
                                0x95.toByte(),
                                0xA8.toByte(),
                                0x50.toByte(),
                                0x56.toByte(),
                                0x40.toByte()
                            )
                        )
                    )
                }
            }
            video.setByteBuffer(
                "csd-1",
                ByteBuffer.wrap(
                    byteArrayOf(
                        0x00.toByte(),
                        0x00.toByte(),
                        0x00.toByte(),
                        0x01.toByte(),
                        0x68.toByte(),
                        0xEE.toByte(),
                        0x3C.toByte(),
                        0x80.toByte()
                    )
                )
            )

            try {
                audioCodec = MediaCodec.createEncoderByType(AUDIO_MIME)
                audioCodec.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                audioCodec.start()
                muxer = MediaMuxer(name, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                // The muxer is not started here; drainAudio starts it after adding the audio
                // track.
                videoTrackIdx = muxer!!.addTrack(video)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                try {
                    // createEncoderByType may throw before audioCodec is assigned, so the lateinit
                    // check avoids a second exception.
                    if (this::audioCodec.isInitialized) audioCodec.release()
                    muxer?.release()
                } catch (e2: Exception) {
                    AndroidUtils.log(e2)
                }
                muxer = null
                return false
            }
        }

        run = true
        start()
        return true
    }

    /**
     * Only clears the flag: writeVideo stops writing at once, while the thread finishes encoding
     * and releases everything itself.
     */
    fun stopRecord() {
        run = false
    }

    /**
     * Frames are dropped until the muxer has started and then until the first key frame. That
     * frame's time becomes 0 and later frames are shifted by it, so 5000000 µs gives 0 and 5040000
     * µs gives 40000. The caller's BufferInfo is changed in place.
     */
    fun writeVideo(infoVideo: MediaCodec.BufferInfo, data: ByteArray) {
        if (muxer != null && startWriteAudio && run) {
            if (startWriteVideo) {
                infoVideo.presentationTimeUs = infoVideo.presentationTimeUs - firstVideoPts
                muxer?.writeSampleData(videoTrackIdx, ByteBuffer.wrap(data), infoVideo)
            } else if (infoVideo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) {
                startWriteVideo = true
                firstVideoPts = infoVideo.presentationTimeUs
                // Any other flags on the first key frame are cleared, so only the key-frame flag
                // remains.
                infoVideo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                infoVideo.presentationTimeUs = 0
                muxer?.writeSampleData(videoTrackIdx, ByteBuffer.wrap(data), infoVideo)
            }
        }
    }

    fun writeAudio(audioData: ByteArray): Boolean {
        // The chunk should be 16-bit mono PCM at 8000 Hz, as the timestamps assume.
        // ConcurrentLinkedQueue is unbounded, so this returns true.
        return audio.add(audioData)
    }

}
