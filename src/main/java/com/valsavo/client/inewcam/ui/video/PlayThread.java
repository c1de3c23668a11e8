/*
 * Runs a decode-and-play loop on its own thread: it takes audio chunks and video frames from the
 * queues on the CmdCallBack device, plays audio through an AudioTrack and feeds H.264 frames to a
 * MediaCodec that renders onto the given Surface. Decoding starts only after a frame of the
 * requested playType and then a key frame. While recording, audio and video also go to a
 * MuxerThread created by startRecord. The loop ends when bLive is cleared, then releases the
 * decoder, audio track and recorder.
 */
package com.valsavo.client.inewcam.ui.video;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.bean.Frame;
import com.valsavo.client.utils.AndroidUtils;
import com.utils.CmdCallBack;
import com.utils.CommandBody;

import java.nio.ByteBuffer;

public class PlayThread extends Thread {
    /**
     * While set, the loop only sleeps in 50 ms steps and leaves both queues untouched.
     */
    public volatile boolean pause = false;
    private CmdCallBack device;
    private Surface surface;
    private MediaCodec decoder;
    private MuxerThread muxerThread;
    private volatile boolean bLive, bRecord;
    private AudioTrack mAudioTrack;
    /**
     * Set by the first frame of the requested playType; after that a key frame switches on
     * bStartDecoder, and earlier frames are not decoded.
     */
    boolean bStartSend = false;
    private int width, height;
    public  boolean bStartDecoder = false;
    public static final String VIDEO_MIME = "video/avc";
    public static final int SAMPLING_RATE = 8000;
    private String TAG="PlayThread";
    private int playType;
    private int qualityMode;
    private Runnable onStartRender;
    /**
     * False until the first decoded frame is rendered; that change runs onStartRender once, and
     * resetStartPlay re-arms it.
     */
    public boolean bsend=false;


    public PlayThread(Surface surface, CmdCallBack device, int playType, int qualityMode, Runnable onStartRender){
        this.surface = surface;
        this.device = device;
        this.playType = playType;
        this.qualityMode = qualityMode;
        this.onStartRender = onStartRender;
    }

    public boolean isRecord() {
        return bRecord;
    }

    public boolean isLive(){
        return bLive;
    }

    public void setThreadLive(boolean live){
        this.bLive=live;
    }

    public void resetStartPlay(){
        bsend=false;
    }

    @Override
    public void run(){
        Log.d(TAG, "decoder threadrun into");


        ByteBuffer[] codecInputBuffers;
        MediaCodec.BufferInfo bufferInfo;

        try {
            // A setup failure ends the thread after releasing whatever was created.
            createDeCodec();
        }catch (Exception e){
            Log.e(TAG,"createDeCodec() error!!!");
            e.printStackTrace();
            releaseAndStopCodecs();
            return;
        }

        try {
            codecInputBuffers = decoder.getInputBuffers();
            decoder.getOutputBuffers();
        }catch (Exception e){
            Log.e(TAG,"decoder.getInputBuffers()getOutputBuffers  error!!!");
            e.printStackTrace();
            releaseAndStopCodecs();
            return;
        }
        bufferInfo = new MediaCodec.BufferInfo();

        // when false, the previously dequeued input buffer is still unused and is reused
        boolean isFrameInput=true;
        // True while inputBufIndex holds a buffer obtained from the decoder and not yet queued.
        boolean bIsInputOk = false;

        int inputBufIndex = -1;
        int i = 0;
        byte[] palyAudio=null;
        // Set here, so a setThreadLive(false) made before run starts is overwritten.
        bLive = true;
        Log.d(TAG, "will into while()--blive:"+bLive);
        while(bLive){
            if(pause){
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }


            // A new input buffer is dequeued only after the last one was queued; 50000 us is a 50
            // ms wait. A negative index leaves bIsInputOk false and skips the video step this
            // round.
            if(isFrameInput) {
                try {
                    inputBufIndex = decoder.dequeueInputBuffer(50000);
                }catch (IllegalStateException e){
                    AndroidUtils.INSTANCE.log(e);
                    break;
                }
                if (inputBufIndex >= 0) {
                    bIsInputOk = true;
                }else{
                    bIsInputOk = false;
                }
            }



            // Audio is played on every pass, whatever the video state.
            if(!device.audio.isEmpty()){
                palyAudio=device.audio.poll();
                if(palyAudio!=null) {
                    mAudioTrack.write(palyAudio, 0, palyAudio.length);
                    ++i;
                    if(bRecord){
                        MuxerThread recorder = muxerThread;
                        if(recorder != null) {
                            if(Build.VERSION.SDK_INT >= 18) {
                                recorder.writeAudio(palyAudio);
                            }
                        }
                    }
                }
                // Backlog control: after each 200 written chunks, a queue still holding 300 or
                // more is dropped whole, e.g. at i=200 with 350 queued all 350 are discarded and
                // the count restarts.
                if(i>=200){
                    if(device.audio.size()>=300) {
                        device.audio.clear();
                    }
                    i=0;
                }

            }


            if(bIsInputOk) {
                Frame playVideo = device.frame_video.poll();
                if(playVideo!=null){
                    byte[] frameBuffer = playVideo.getFrameBuffer();
                    MediaCodec.BufferInfo vdo_bufferInfo = playVideo.getFrameHeader();
                    int flag = vdo_bufferInfo.flags;

                    if(!bStartDecoder && playVideo.getFrame_type() == playType){
                        bStartSend = true;
                    }else{
                        Log.v(TAG," --------===-is not in correct playtype or bStartDecoder");
                    }

                    if(bStartSend){
                        // Bit value 1 in the frame flags is MediaCodec's key-frame flag.
                        if((flag & 1) == 1 ){
                            bStartDecoder = true;
                            Log.v(TAG," ||||||-----------------start decoder frame");
                        }
                    }

                    if(bStartDecoder){
                        // Uses the input buffer array fetched once before the loop; presentation
                        // time and flags are queued as 0.
                        ByteBuffer buffer = codecInputBuffers[inputBufIndex];
                        buffer.clear();
                        buffer.put(frameBuffer, 0, frameBuffer.length);
                        try {
                            decoder.queueInputBuffer(inputBufIndex, 0, frameBuffer.length,0, 0);
                            isFrameInput = true;
                        }catch (IllegalStateException e){
                            AndroidUtils.INSTANCE.log(e);
                            break;
                        }
                    }else{
                        // Nothing was queued, so the same input buffer is kept for the next frame.
                        isFrameInput = false;
                    }
                    // Recording also receives frames that arrived before decoding began.
                    if(bRecord){
                        MuxerThread recorder = muxerThread;
                        if(recorder != null) {
                            if(Build.VERSION.SDK_INT >= 18) {
                                recorder.writeVideo(vdo_bufferInfo, frameBuffer);
                            }
                        }
                    }
                }else{
                    // With no frame waiting, the loop restarts without draining output and keeps
                    // the held input buffer.
                    isFrameInput = false;
                    continue;
                }
            }



            // -3 is INFO_OUTPUT_BUFFERS_CHANGED, so a failed dequeue falls into that case and is
            // only logged.
            int outputBufferIndex = -3;
            try {
                outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 50000);
            }catch (Exception e){
                Log.e(TAG, "decoder.dequeueOutputBuffer() error!!!");
                outputBufferIndex = -3;
            }
            switch (outputBufferIndex) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    Log.d(TAG, "----------- INFO_OUTPUT_BUFFERS_CHANGED");
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    Log.d(TAG, "------------ INFO_OUTPUT_FORMAT_CHANGED ");
                    break;
                // -1 is INFO_TRY_AGAIN_LATER: nothing was decoded within 50 ms.
                case -1:
                    break;
                default:
                    // Passing true renders the frame to the surface as it is released.
                    decoder.releaseOutputBuffer(outputBufferIndex, true);
                    if(bsend==false){
                        onStartRender.run();
                    }
                    bsend=true;
                    Log.v(TAG, "------------ 释放解码出的帧buffer，并且进行surface render  ");
                    break;
            }

        }
        //stop the decoder

        releaseAndStopCodecs();
    }

    /**
     * Each resource is stopped in its own try, so a failure, including on one never created, does
     * not stop the rest from being released.
     */
    private void releaseAndStopCodecs() {
        try {
            decoder.stop();
            decoder.release();
        } catch (Exception e) {
            AndroidUtils.INSTANCE.log(e);
        }
        try {
            mAudioTrack.stop();
            mAudioTrack.release();
        } catch (Exception e) {
            AndroidUtils.INSTANCE.log(e);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            stopRecord();
        }
        Log.d(TAG, "decoder threadrun  release and out");
    }


    /**
     * lmode is 1 for playType 1 and 2 otherwise; the right and bottom of the picture rect for that
     * mode become the decoder's width and height, which startRecord also uses.
     */
    private void createDeCodec() {
        try {
            Log.d(TAG, "createDeCodec() into");
                int lmode=2;
                switch(playType){
                case 0 :    /// real
                    break;
                case 1 :    /// event
                    lmode=1;
                    break;
                }
            width = (int) CommandBody.GET_PIC_RECT(lmode).right;
            height = (int) CommandBody.GET_PIC_RECT(lmode).bottom;

                MediaFormat mediaFormat = MediaFormat.createVideoFormat(VIDEO_MIME,width,height);
                decoder = MediaCodec.createDecoderByType(VIDEO_MIME);
                decoder.configure(mediaFormat, surface, null, 0);
                decoder.start();

                // Audio output is 8 kHz mono 16-bit PCM in streaming mode with the minimum buffer
                // size.
                int bufferSize2 = AudioTrack.getMinBufferSize(SAMPLING_RATE,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);

                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        SAMPLING_RATE,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize2,
                        AudioTrack.MODE_STREAM);
                mAudioTrack.play();
                Log.d(TAG, "decoder.start() createDeCodec() out ");
    }catch(Exception e){
        Log.e(TAG, "decoder.start() createDeCodec() error ");
        // Wrapped so run() sees any setup error as one exception.
        throw new IllegalStateException(e);
    }

    }
    /**
     * Only one recording at a time: returns false while a muxer exists. width and height are zero
     * until createDeCodec has run, and a failed start drops the muxer so a later call can retry.
     */
    public boolean startRecord(String path){
        if(muxerThread != null){
            return false;
        }
        muxerThread = new MuxerThread(qualityMode);
        bRecord = muxerThread.startRecord(path, width, height);
        if(!bRecord) {
            muxerThread = null;
        }
        return bRecord;
    }
    /**
     * bRecord is cleared first so the loop stops passing data on; the loop also copies muxerThread
     * to a local and null-checks it before use.
     */
    public void stopRecord(){
        bRecord = false;
        if(muxerThread != null) {
            muxerThread.stopRecord();
            muxerThread = null;
        }
    }

}
