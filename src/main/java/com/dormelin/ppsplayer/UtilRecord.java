/*
 * Captures 8 kHz mono 16-bit PCM from the microphone on a background thread. Audio is delivered to
 * a listener in 320-sample frames, with a volume estimate for each read. startRecord first stops
 * and joins any previous capture thread. stopRecord only clears isRecording; the loop then exits
 * and stops and releases the recorder. Any start, read or other failure releases the recorder and
 * reports a message through listener.error.
 */
package com.dormelin.ppsplayer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class UtilRecord {
    private final int sampleRateInHz = 8000;
    /**
     * One frame is 320 samples, which is 40 ms at 8000 Hz.
     */
    private final int sendLEN = 320;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    private AudioRecord audioRecord;
    public volatile boolean isRecording;
    private int bufferSizeInBytes=0;

    private Thread thread;
    private OnRecordListener onRecordListener;
    public UtilRecord() {
        // If the minimum buffer size comes back as a negative error code, the AudioRecord
        // constructor throws; the outer catch then reports it through failRecord.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }
    /**
     * Stops a running capture before starting another; if the join is interrupted, the interrupt
     * flag is restored and a new thread still starts.
     */
    public  void  startRecord(){
        if(thread!=null){
            isRecording = false;
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        isRecording = true;
        thread = new Thread(recordRunable);
        thread.setName("VoiceRecord");
        thread.start();

    }
    /**
     * Each frame passed to sound is a fresh array that this class never writes again, so a
     * listener may keep it.
     */
    public interface  OnRecordListener{
        void sound(short[] data,int len);
        void error(String strError);
        void showWarning();
        void volume(int db);
    }
    public void setOnRecordListener(OnRecordListener onRecordListener){
        this.onRecordListener=onRecordListener;
    }

    private Runnable recordRunable = new Runnable() {
        @Override
        public void run() {
            try {
                // An existing recorder is reused; a normal stop or failRecord sets it to null so
                // the next run creates a new one.
                if (audioRecord == null) {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig,
                            audioFormat, bufferSizeInBytes);
                }

                //开始录制
                try {
                    audioRecord.startRecording();
                } catch (IllegalStateException e) {
                    // A failed start releases the recorder and reports to the listener.
                    String error = "找不到麦克风";
                    Log.e("UtilRecord", error);
                    failRecord(error);
                    return;
                } catch (Exception e) {
                    String error = "startRecording 错误";
                    Log.e("UtilRecord", error);
                    failRecord(error);
                    return;
                }
                short [] bufferNet = new short[sendLEN];
                int index=0;

                while (isRecording) {
                    short[] buffer = new short[sendLEN];
                    int bufferReadResult = audioRecord.read(buffer, 0, sendLEN);
                    if (AudioRecord.ERROR_INVALID_OPERATION == bufferReadResult) {
                        failRecord("read 错误");
                        return;
                    }

                    int maxVolume=0;
                    // The volume is the largest difference between adjacent samples minus 127,
                    // never below 0; adjacent samples 1000 and 200 give 800 - 127 = 673.
                    for(int i=0;i<sendLEN-1;i++){
                        int v1=buffer[i];
                        int v2=buffer[i+1];

                        int volume=Math.abs(v1 - v2)-127;
                        if(volume>maxVolume){
                            maxVolume=volume;
                        }

                    }
                    if (onRecordListener != null) {
                        onRecordListener.volume(maxVolume);
                    }

                    // ERROR_INVALID_OPERATION (-3) already returned above; other negative read
                    // results make the copy loop below run zero times, so nothing is sent.
                    if (-3!=bufferReadResult && onRecordListener != null) {
                        //copy数据
                        if(bufferReadResult == 320)
                        {
                            onRecordListener.sound(buffer, bufferReadResult);
                        } else
                        {
                            // short reads are collected in bufferNet until a full frame is ready
                            int a = 0;
                            // Two reads of 200 samples: the first fills bufferNet to 200; the
                            // second copies 120, emits a full frame, then starts the next with the
                            // remaining 80.
                            while(bufferReadResult > a)
                            {
                                int len =  Math.min(sendLEN-index, bufferReadResult - a);
                                System.arraycopy(buffer, a, bufferNet, index, len);
                                index+=len;
                                a+=len;

                                if (index >= sendLEN) {
                                    Log.e("debug-voice","不够320:" + bufferReadResult + "," +sendLEN);
                                    onRecordListener.sound(bufferNet, sendLEN);
                                    bufferNet = new short[sendLEN];
                                    index = 0;

                                }
                            }

                        }
                    }
                }

                // Reached only after stopRecord clears isRecording.
                audioRecord.stop();
                audioRecord.release();
                audioRecord=null;

            }catch (Exception e){
                failRecord("录音错误");
            }
        }
    };

    public void stopRecord() {
        isRecording=false;
    }

    /**
     * Releases the recorder without stopping it and clears isRecording so a later startRecord
     * begins fresh.
     */
    private void failRecord(String error) {
        isRecording = false;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (onRecordListener != null) {
            onRecordListener.error(error);
        }
    }
}
