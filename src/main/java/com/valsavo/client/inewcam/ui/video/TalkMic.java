/*
 * Captures microphone audio as 8 kHz mono 16-bit PCM and sends it frame by frame through
 * NetCore.NMTalkData to the connection numbered index. startRecord opens the recorder, checks that
 * it really records, then starts a thread running run(). A lock guards the recorder so stopRecord
 * cannot release it in the middle of a read. A short read ends the loop, and a failed send also
 * disconnects that index.
 */
package com.valsavo.client.inewcam.ui.video;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.seldeto.api.NetCore;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TalkMic implements Runnable {
    private AudioRecord mAudioRecord;
    private boolean bStart=false,bThread=false;
    /**
     * 320 bytes is 160 16-bit samples, 20 ms at 8 kHz, matching the loop's 20 ms sleep.
     */
    private int framesize=320;
    private byte[] audioData=new byte[framesize];
    private int micDB=1;
    private int index;
    String TAG="TalkMic";
    private Lock lock;
    
    public TalkMic(int index){
        this.index = index;
        lock = new ReentrantLock();
    }
    
    /**
     * A recorder left from an earlier call is reused. A test read of one frame must return data,
     * and the state must be 3 (RECORDSTATE_RECORDING) before the sending thread starts.
     */
    public Boolean startRecord(){
        try{
            if(mAudioRecord == null) {
                int bufferSize = AudioRecord.getMinBufferSize(8000, //采样频率，双方要一致
                        AudioFormat.CHANNEL_IN_MONO, //单声道
                        AudioFormat.ENCODING_PCM_16BIT); //量化位数
                mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, //音频源
                        8000, //采样频率，双方要一致
                        AudioFormat.CHANNEL_IN_MONO, //单声道
                        AudioFormat.ENCODING_PCM_16BIT, //量化位数
                        bufferSize);
            }
            mAudioRecord.startRecording();
            int value = mAudioRecord.read(audioData, 0, framesize);
            Log.d(TAG, "start() value = "+value);
            if (value <= 0) {
                return false;
            }
            int isOk = mAudioRecord.getRecordingState();
            Log.d(TAG, "start() isOk = "+isOk);
            if (isOk != 3) {
                mAudioRecord.release();
                mAudioRecord=null;
                return false;
            }

            bThread=true;
            new Thread(this).start();
            return true;
        }catch(Exception e){
            Log.d(TAG, "start() error");
            return false;
        }
    }

    /**
     * bThread is cleared before locking, so after the current read the loop either exits or finds
     * the recorder null and breaks.
     */
    public void stopRecord(){
        if(mAudioRecord == null)
            return;
        bThread=false;
        lock.lock();
        mAudioRecord.release();
        mAudioRecord=null;
        lock.unlock();
    }

    @Override
    public void run(){
        int value=0;
        while(bThread) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            lock.lock();
            if(mAudioRecord != null) {
                value = mAudioRecord.read(audioData, 0, framesize);
            }else{
                lock.unlock();
                break;
            }
            // Any read shorter than a full frame, error codes included, ends the thread.
            if (value != framesize) {
                bStart = false;
                lock.unlock();
                return;
            }
            // The lock is released before the network send so stopRecord is not held up by it.
            lock.unlock();
            value = NetCore.NMTalkData(index, 2308, audioData, framesize);
            if (value < 0) {
                Log.d(TAG, "send talk cmd wrong");
                NetCore.NMDisConnect(index);
                bStart = false;
                break;
            }
        }
    }

    public void setMicDb(int db){
        this.micDB=db;
    }
    public int getMicDb() {
        return micDB;
    }
    public void setIndex(int i){
        this.index=i;
    }
    public int getIndex(){
        return this.index;
    }
}
