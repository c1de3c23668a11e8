/*
 * Captures 8 kHz mono 16-bit microphone audio and sends it over NetCore in 320-byte frames to the
 * connection identified by index. startRecord() opens the recorder, checks that a read succeeds
 * and that the recorder is recording, and then runs this object on a new thread. run() reads and
 * sends one frame about every 20 ms until stopRecord() releases the recorder or a send fails. A
 * shared lock keeps the release from happening during a read.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video.inewcam

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.seldeto.api.NetCore
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import timber.log.Timber

class TalkMic(var index: Int) : Runnable{
    /**
     * 320 bytes is 160 16-bit samples, which is 20 ms at 8000 Hz and matches the sleep in run().
     */
    private val frameSize = 320
    private val buffer = ByteArray(frameSize)
    private var recorder: AudioRecord? = null

    private var running = false

    private val lock: Lock = ReentrantLock()

    override fun run() {

        while(running){
            try {
                Thread.sleep(20);
            } catch (e: InterruptedException) {
                Timber.e(e)
            }
            // Held across the null check and the read so stopRecord() cannot release the recorder
            // mid-read; a null recorder or a short read ends the loop.
            lock.lock()
            if (recorder == null){
                lock.unlock()
                break  ;
            }

            val reading = recorder!!.read(buffer, 0, buffer.size)
            if (reading != buffer.size ) {
                 lock.unlock()
                 break;
            }
            lock.unlock()
            val send = NetCore.NMTalkData(index,2308,buffer,buffer.size)
            // A negative send result disconnects the connection and ends the thread.
            if(send < 0)
            {
                Timber.d("send talk cmd wrong" );
                NetCore.NMDisConnect(index)
                return;
            }
        }
    }
    @SuppressLint("MissingPermission")
    fun startRecord(): Boolean {
         var result = false
         try {
            if (recorder == null) {
                val bufferSize = AudioRecord.getMinBufferSize(
                    8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )
                recorder = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize
                )
            }
            recorder?.startRecording()
            // This test read confirms that capture works before any thread is started; its data is
            // not sent.
            val reading = recorder?.read(buffer, 0, buffer.size) ?: 0
            val readLen = if (reading > 0) reading else -1
            Timber.d("start() value = %s", readLen)
            if (readLen > 0) {
                val isOk =  recorder!!.recordingState;
                Timber.d("start() isOk = %s", isOk)
                // 3 is AudioRecord.RECORDSTATE_RECORDING; any other state releases the recorder,
                // and the method returns false.
                if (isOk != 3){
                    recorder?.release()
                    recorder = null;
                 } else{
                    running = true
                    val thread = Thread(this)
                    thread.start()
                    result = true
                }
            }

        } catch (ex: java.lang.Exception) {
           // Any exception leaves result false.
           Timber.d("start() error")
        }
        return result
    }

    fun stopRecord(){

        // Clearing running stops the loop at its next check, and taking the lock waits for any
        // read in progress to finish before the release.
        running = false
        lock?.lock()
        recorder?.release()
        recorder = null;
        lock?.unlock()
    }

}
