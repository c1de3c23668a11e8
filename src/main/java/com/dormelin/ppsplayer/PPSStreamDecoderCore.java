/*
 * Drives an Android MediaCodec video decoder for HEVC or AVC that renders decoded frames straight
 * onto a Surface. The caller sets the width and height, then calls createCodec2. It must then set
 * the public isPlaying flag to true, because createCodec2 does not set it and every feed and drain
 * method returns -1 while it is false. Compressed frames go in through queueinputbuffer,
 * feedforfirstrender or update, and drainoutputbuffer pulls rendered frames out. end queues an
 * end-of-stream buffer, and drainoutputbuffer then reports the end. stop2 clears isPlaying, waits
 * out any running synchronized call, then releases the codec.
 */
package com.dormelin.ppsplayer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class PPSStreamDecoderCore implements Runnable{
    /**
     * Gate for every feed and drain call; stop2 and the end-of-stream branches set it false.
     */
    public boolean isPlaying;
    private MediaCodec mCodec;
    private Surface msurface;
    /**
     * Legacy codec buffer arrays indexed by the buffer index that dequeueInputBuffer or
     * dequeueOutputBuffer returns; the output array is refetched on INFO_OUTPUT_BUFFERS_CHANGED.
     */
    ByteBuffer[] minputBuffers;
    ByteBuffer[] moutBuffers;
    MediaCodec.BufferInfo minfo;
    /**
     * Dequeue timeout in microseconds; createCodec2 sets it to 10000, which is 10 ms.
     */
    long mtimeoutUs;
    private String mcodecName;
    private MediaFormat mediaformat;
    private int mwidth;
    private int mheight;
    private boolean mpause;
    private static final String TAG = "mrsdk-ppsplayer-java";
    private BlockingQueue<byte[]> mvideo_data_Queue = new ArrayBlockingQueue<byte[]>(10000);
    /**
     * Used as 0/1 flags: 1 blocks further input or output handling until createCodec2 or flush
     * resets them.
     */
    public int isInputEndSteam = 0;
    public int isOutputEndSteam = 0;
    public int isFirstRender = 0;
    /**
     * Format codes accepted by createCodec2: 0 selects HEVC and 1 selects AVC.
     */
    private static int HEVC_FORMAT = 0;
    private static int H264_FORMAT = 1;
    /**
     * Holds the timestamps of the last five queued input frames; MAX_PTS_CHECK_COUNT is a
     * compile-time constant, so the capacity is 5 even though it is declared below.
     */
    private ArrayBlockingQueue<Long> inputPTS=new ArrayBlockingQueue<Long>(MAX_PTS_CHECK_COUNT);
    private static final int MAX_PTS_CHECK_COUNT=5;
    /**
     * Set once the end-of-stream buffer is queued; from then on drainoutputbuffer checks each
     * rendered frame for the end.
     */
    public boolean isEndSent;
    public PPSStreamDecoderCore(Surface surface)
    {
        msurface = surface;
    }
    /**
     * Treats an output frame as the end only after the end-of-stream buffer was sent and its PTS
     * is one of the last five queued; with 100 to 500 queued, a frame at 300 counts.
     */
    private boolean checkEnd(long pts){
       return isEndSent && inputPTS.contains(pts);
    }
    /**
     * Keeps a sliding window: with 1 to 5 held, offering 6 fails, so 1 is polled and 6 added,
     * leaving 2 to 6.
     */
    private void recordPTS(long pts){

        if(!inputPTS.offer(pts)){
            inputPTS.poll();
            inputPTS.offer(pts);
        }
    }
    /**
     * Stops and then releases the codec; mCodec is set to null only if both calls succeed, and
     * failures are only logged.
     */
    private void release()
    {
        try {
            if (mCodec != null) {
                mCodec.stop();
                mCodec.release();
                mCodec = null;
            }
        }catch (IllegalStateException ex)
        {
            fenrofenLog.getInstance().print(3, TAG, ex.toString());
        }
        catch (Exception ex)
        {
            fenrofenLog.getInstance().print(3, TAG, ex.toString());
        }
    }
    //format:0 H265
    public void createCodec2(int format) {
        try {
            if (( mwidth > 0 )&&( mheight > 0 )&&(msurface != null )) {
                if (format == HEVC_FORMAT)
                    mcodecName = MediaFormat.MIMETYPE_VIDEO_HEVC;
                else if (format == H264_FORMAT)
                    mcodecName = MediaFormat.MIMETYPE_VIDEO_AVC;
                else {
                    String errorMsg = "invalid format:" + format;
                    fenrofenLog.getInstance().print(1, TAG, errorMsg);
                    return;
                }
                try {

                    mCodec = MediaCodec.createDecoderByType(mcodecName);
                    mediaformat = MediaFormat.createVideoFormat(mcodecName, mwidth, mheight);
                    // Configuring with the surface makes releaseOutputBuffer with render=true draw
                    // frames directly, so no output bytes are read here.
                    mCodec.configure(mediaformat, msurface, null, 0);
                }catch (IOException ex)
                {
                    fenrofenLog.getInstance().print(3, TAG, ex.toString());
                    // startStream2 catches this and leaves the stream stopped.
                    throw new IllegalStateException(ex.toString());
                }
                mCodec.start();
                // The buffer arrays are valid only after start, so they are fetched after it.
                minputBuffers = mCodec.getInputBuffers();
                moutBuffers = mCodec.getOutputBuffers();
                minfo = new MediaCodec.BufferInfo();
                mtimeoutUs = 10000L;
                // Clears end-of-stream state so a recreated codec accepts input again.
                isInputEndSteam = 0;
                isOutputEndSteam = 0;
                isEndSent = false;
                inputPTS.clear();
            }
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns 0 for a rendered frame, 1 for a format change, 2 at end of stream, and -1 for not
     * playing, timeout, buffers changed, output already ended or any exception.
     */
    public synchronized int drainoutputbuffer() {
        try {
            if(!isPlaying)
                return -1;
            if(isOutputEndSteam == 0)
            {
                int inIndex = mCodec.dequeueOutputBuffer(minfo, mtimeoutUs);
                if(inIndex>=0)
                {
                    ByteBuffer out = moutBuffers[inIndex];
                    // Renders the frame to the surface and hands the buffer back to the codec; the
                    // out reference is never read.
                    mCodec.releaseOutputBuffer(inIndex,true);
                    // After the end-of-stream buffer is queued, either the codec's end flag or a
                    // PTS match in the recent-input window ends decoding.
                    if(isEndSent)
                    {
                        if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            Log.e(TAG, "deocode end --- end of stream");
                            isOutputEndSteam = 1;
                            isPlaying = false;
                            return 2;
                        }
                        if(checkEnd(minfo.presentationTimeUs)){
                            Log.e(TAG, "deocode end --- end of stream");
                            isOutputEndSteam = 1;
                            isPlaying = false;
                            return 2;
                        }
                    }
                    return 0;
                }else if (inIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    Log.i(TAG, "dequeueOutputBuffer timed out!");
                }
                else if  (inIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    mediaformat = null;
                    // If the output format lacks any of the logged keys, getInteger throws; the
                    // outer catch then returns -1 instead of 1.
                    mediaformat = mCodec.getOutputFormat();
                    MediaFormat format = mediaformat;
                    Log.i(TAG, "width:" + format.getInteger(MediaFormat.KEY_WIDTH));
                    Log.i(TAG, "height:"+format.getInteger(MediaFormat.KEY_HEIGHT));
                    Log.i(TAG, "color-format:"+format.getInteger(MediaFormat.KEY_COLOR_FORMAT));
                    Log.i(TAG, "stride:"+format.getInteger(MediaFormat.KEY_STRIDE));
                    Log.i(TAG, "slice-height:"+format.getInteger(MediaFormat.KEY_SLICE_HEIGHT));
                    Log.i(TAG, "crop-left:"+format.getInteger(MediaFormat.KEY_CROP_LEFT));
                    Log.i(TAG, "crop-top:"+format.getInteger(MediaFormat.KEY_CROP_TOP));
                    Log.i(TAG, "crop-right:"+format.getInteger(MediaFormat.KEY_CROP_RIGHT));
                    Log.i(TAG, "crop-bottom:"+format.getInteger(MediaFormat.KEY_CROP_BOTTOM));
                    mtimeoutUs = 10000L;
                    return 1;
                }
                else if(inIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    moutBuffers = mCodec.getOutputBuffers();
                }
                // Reached only after a timeout or a buffers-changed result, and checks the flags
                // currently held in minfo.
                if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "deocode end --- end of stream");
                    isOutputEndSteam = 1;
                    isPlaying = false;
                    return 2;
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        return -1;
    }
    /**
     *  设置视频宽度和高度
     * */
    public void setheight(int height)
    {
        mheight = height;
    }
    /**
     * The width and height are read only by createCodec2, so they must be set before it.
     */
    public void setwidth(int width)
    {
        mwidth = width;
    }
    /**
     * Queues one frame and tries to render one frame in the same call, waiting up to 200 ms for an
     * input buffer. It returns 1 when a frame is rendered or the format changes, -1 when not
     * playing, and 0 otherwise.
     */
    public synchronized int update(ByteBuffer input, int size)
    {
        try {
            if(!isPlaying)
                return -1;
            int inIndex = mCodec.dequeueInputBuffer(200000);
            if (inIndex >= 0) {
                ByteBuffer buffer = minputBuffers[inIndex];
                buffer.clear();
                // Copies size bytes from the backing array at its array offset, ignoring the
                // buffer's position, so input must be array-backed.
                buffer.put(input.array(), input.arrayOffset(), size);
                mCodec.queueInputBuffer(inIndex, 0, size, mtimeoutUs, 0);
                int outIndex = mCodec.dequeueOutputBuffer(minfo, mtimeoutUs);
                if(outIndex>=0)
                {
                    ByteBuffer out = moutBuffers[outIndex];
                    mCodec.releaseOutputBuffer(outIndex,true);
                    return 1;
                }
                else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    String logMsg = "dequeueOutputBuffer timed out!";
                    fenrofenLog.getInstance().print(1, TAG, logMsg);
                }
                else if  (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat mediaFormat = mCodec.getOutputFormat();
                    String logMsg = "New format " + moutBuffers;
                    fenrofenLog.getInstance().print(1, TAG, logMsg);
                    return 1;
                } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    String logMsg = "INFO_OUTPUT_BUFFERS_CHANGED";
                    fenrofenLog.getInstance().print(1, TAG, logMsg);
                    moutBuffers = mCodec.getOutputBuffers();
                }
                if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "deocode end --- end of stream");
                    isPlaying = false;
                }
            } else {
                Log.d(TAG, "queueInputBuffer  error " + inIndex);
                // No input buffer within 200 ms flushes the codec, discarding everything queued.
                flush();
            }
        } catch (Exception ex) {
            fenrofenLog.getInstance().print(3, TAG, ex.toString());
        }
        return 0;

    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int end() {
        int ret = -1;
        if (isPlaying && !isEndSent) {
            isInputEndSteam = 0;
            ret = queueinputbufferEnd();
        }
        return ret;
    }
    /**
     * Discards all queued input and pending output and resets the end and first-render state. It
     * returns 1, or 0 without touching the codec when not playing; it is not synchronized.
     */
    public int flush()
    {
        if(isPlaying)
        {
            mCodec.flush();
            isFirstRender = 0;
            // A flush drops a queued end of stream, so input is taken again.
            isInputEndSteam = 0;
            isEndSent = false;
            inputPTS.clear();
            return 1;
        }
        return 0;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized int feedforfirstrender(ByteBuffer input, int size, long time)
    {
        try {
            if(!isPlaying)
                return -1;
            int outIndex;
            if(isInputEndSteam == 0)
            {
                int inIndex = mCodec.dequeueInputBuffer(mtimeoutUs);
                if (inIndex >=0)
                {
                    ByteBuffer buffer = minputBuffers[inIndex];
                    buffer.clear();
                    buffer.put(input.array(), input.arrayOffset(), size);
                    mCodec.queueInputBuffer(inIndex, 0, size, time,0);
                    recordPTS(time);
                }
                else
                {
                    Log.d(TAG, "feedforfirstrender queueInputBuffer  error " + inIndex);
                    return -2;
                }
            }
            if(isOutputEndSteam == 0) {
                outIndex = mCodec.dequeueOutputBuffer(minfo, mtimeoutUs);
                if (outIndex >= 0) {
                    ByteBuffer out = moutBuffers[outIndex];
                    mCodec.releaseOutputBuffer(outIndex, true);
                    //得到一帧FirstRender
                    isFirstRender = 1;
                    return 1;
                } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    String logMsg = "dequeueOutputBuffer timed out!";
                    Log.i(TAG, logMsg);
                }
                else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mediaformat = null;
                    mediaformat = mCodec.getOutputFormat();
                    MediaFormat format = mediaformat;
                    Log.i(TAG, "width:" + format.getInteger(MediaFormat.KEY_WIDTH));
                    Log.i(TAG, "height:"+format.getInteger(MediaFormat.KEY_HEIGHT));
                    Log.i(TAG, "color-format:"+format.getInteger(MediaFormat.KEY_COLOR_FORMAT));
                    Log.i(TAG, "stride:"+format.getInteger(MediaFormat.KEY_STRIDE));
                    Log.i(TAG, "slice-height:"+format.getInteger(MediaFormat.KEY_SLICE_HEIGHT));
                    Log.i(TAG, "crop-left:"+format.getInteger(MediaFormat.KEY_CROP_LEFT));
                    Log.i(TAG, "crop-top:"+format.getInteger(MediaFormat.KEY_CROP_TOP));
                    Log.i(TAG, "crop-right:"+format.getInteger(MediaFormat.KEY_CROP_RIGHT));
                    Log.i(TAG, "crop-bottom:"+format.getInteger(MediaFormat.KEY_CROP_BOTTOM));
                    mtimeoutUs = 10000L;
                    // A format change also counts as the first render, so callers stop priming.
                    isFirstRender = 1;
                    return 1;
                }
                else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    moutBuffers = mCodec.getOutputBuffers();
                }
                // The end flag stops output handling here, yet the method still returns -1.
                if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "deocode end --- end of stream");
                    isOutputEndSteam = 1;
                    isPlaying = false;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        return -1;
    }
    //queues an end-of-stream marker
    public synchronized int queueinputbufferEnd()
    {
        int index;
        try {
            if(!isPlaying)
            {
                return -1;
            }
            if(isInputEndSteam == 0) {
                index = mCodec.dequeueInputBuffer(mtimeoutUs);

                if(index <0)
                {
                    Log.e(TAG,"queueInputBuffer: EOF 111 index---" + index);
                    index = mCodec.dequeueInputBuffer(mtimeoutUs);
                }
                Log.e(TAG,"queueInputBuffer: EOF 222  index---" + index);
                mCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                Log.e(TAG,"queueInputBuffer: EOF " + index);
                isEndSent = true;
                isInputEndSteam = 1;
                return 0;
            }
        }catch(Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            // The codec error code is logged only on API 23 and above, where getErrorCode exists.
            int sdk = Build.VERSION.SDK_INT;
            if (e instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) e;
                //Get a more descriptive code for the error
                if (codecException.isRecoverable()) {
                    if(sdk >= Build.VERSION_CODES.M)
                        Log.e(TAG, "CodecException Recoverable: " + codecException.getErrorCode());
                } else if (codecException.isTransient()) {
                    //waiting a bit and retrying may fix the error
                    if(sdk >= Build.VERSION_CODES.M)
                        Log.e(TAG, "CodecException Transient: " + codecException.getErrorCode());
                } else {
                    if(sdk >= Build.VERSION_CODES.M)
                        Log.e(TAG, "CodecException Fatal: " + codecException.getErrorCode());
                }
            }
            return -2;
        }
        return -1;
    }
    /**
     * Copies len bytes from the backing array into a free input buffer and records the PTS for end
     * detection. It returns 0 on success and -2 when no buffer frees within 10 ms, so the caller
     * may retry. It returns -1 when not playing, after input has ended, or on an exception.
     */
    public synchronized int queueinputbuffer(ByteBuffer data_buffer, int len, long pts)
    {
        int index ;
        try {
            if(!isPlaying)
            {
                return -1;
            }
            if(isInputEndSteam == 0) {
                index = mCodec.dequeueInputBuffer(mtimeoutUs);
                if (index >=0)
                {
                    ByteBuffer buffer = minputBuffers[index];
                    buffer.clear();
                    buffer.put(data_buffer.array(), data_buffer.arrayOffset(), len);
                    mCodec.queueInputBuffer(index, 0, len, pts, 0);
                    recordPTS(pts);
                    return 0;
                }
                else
                {
                    Log.d(TAG, "queueInputBuffer  error " + index);
                    return -2;
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        return -1;
    }
    @Override
    public synchronized void run() {

    }
    /**
     * Clearing isPlaying first makes later synchronized calls return -1. waitstop then blocks
     * until a running synchronized call finishes, so the codec is not released under it. Marking
     * both ends afterwards blocks further feeding.
     */
    public void stop2() {
        if (isPlaying)
        {
            isPlaying = false;
        }
        waitstop();
        release();
        isInputEndSteam = 1;
        isOutputEndSteam = 1;
    }
    /**
     * The empty synchronized body acts only as a barrier: acquiring the monitor waits for any
     * in-progress synchronized decoder call.
     */
    public synchronized void waitstop() {

    }

}
