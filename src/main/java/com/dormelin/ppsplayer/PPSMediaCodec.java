/*
 * Connects app code to a stream decoder that outputs into a PPSGLSurfaceView's Surface, and
 * reports whether the device has a hardware AVC or HEVC decoder, optionally for a given size.
 * Callers set the view, format, width and height, then startStream2 builds a PPSStreamDecoderCore
 * on the view's surface. Encoded data travels through the shared 1 MB direct buffer, so feedframe
 * and update take only a byte count. renderframe drains decoded output and stopstream2 tears the
 * decoder down. The stream methods are synchronized on this object and return -1 while no decoder
 * is running.
 */
package com.dormelin.ppsplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;

/**
 * 说明：PPSMediaCodecDecode 播放类，给app层提供便利。
 */

public class PPSMediaCodec {


    private PPSGLSurfaceView glSurfaceView = null;
    /**
     * Non-null only between a successful startStream2 and stopstream2; streamplayingFlag guards
     * every use of it.
     */
    PPSStreamDecoderCore streamdecoder = null;
    boolean streamplayingFlag  = false;

    /**
     * Static and shared by all instances; the size check overwrites it with the name of the first
     * decoder that supports the queried size.
     */
    public static String codecinfo = "ffmeg3.1.0";

    private static  final  String TAG = "mrsdk-ppsplayer-java";

    // 判断是否支持hevc解码
    public static int IsSupportHEVC()
    {
        return IsSupportMimeTypeDecoder("video/hevc");
    }
    /**
     * Returns 1 when any decoder lists video/avc, otherwise 0.
     */
    public static int IsSupportH264()
    {
        return IsSupportMimeTypeDecoder("video/avc");
    }

    /**
     * 函数名称：IsSupportMimeTypeDecoder
     * 函数功能：判断是否支持硬解
     * 参数：
     * Input: mimeType-编码格式
     * Output:
     * 返回: int 1-支持 0-不支持
     */
    private static int IsSupportMimeTypeDecoder(@NonNull String mimeType)
    {
        // Encoders are skipped, and the type match ignores case, so the first decoder that lists
        // the type ends the search.
        for (int i = 0; i < MediaCodecList.getCodecCount() ; i++)
        {
            android.media.MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!mediaCodecInfo.isEncoder())
            {
                String[] supportTypes = mediaCodecInfo.getSupportedTypes();
                if (supportTypes != null) {
                    for (String type: supportTypes)
                    {
                        if(mimeType.equalsIgnoreCase(type))
                        {
                            return 1;
                        }
                    }
                }
            }
        }

        return 0;
    }


    // 判断是否支持H264解码
    public int IsSupportH264Size(int width ,int height)
    {
        return IsSupportMimeTypeAndSizeDecoder("video/avc",width,height);
    }
    // 判断是否支持HVEC解码
    public int IsSupportHevcSize(int width , int height)
    {
        return IsSupportMimeTypeAndSizeDecoder("video/hevc",width,height);
    }

    /**
     * Needs both a case-insensitive type match and VideoCapabilities.isSizeSupported for the exact
     * width and height. A decoder that lists the type but rejects the size does not end the
     * search, and the loop moves on to later codecs.
     */
    private static int IsSupportMimeTypeAndSizeDecoder(@NonNull String mimeType,int video_width ,int video_height) {

        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            android.media.MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!mediaCodecInfo.isEncoder()) {
                String[] supportTypes = mediaCodecInfo.getSupportedTypes();
                if (supportTypes != null) {
                    for (String type : supportTypes) {
                        if (mimeType.equalsIgnoreCase(type)) {
                            // getVideoCapabilities is null for non-video types, and those are
                            // skipped.
                            MediaCodecInfo.VideoCapabilities videoCapabilities = mediaCodecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                            if (videoCapabilities != null) {
                                boolean is_hevc_support = videoCapabilities.isSizeSupported(video_width, video_height);
                                if (is_hevc_support) {
                                    fenrofenLog.getInstance().print(1, TAG, "codecName:" + mediaCodecInfo.getName()
                                            + "\tisEncoder:" + mediaCodecInfo.isEncoder() + " " + video_width + "x" + video_height + ":" + is_hevc_support);

                                    codecinfo = mediaCodecInfo.getName();
                                    return 1;
                                }
                            }
                        }
                    }

                }
            }
        }

         return 0;
    }



    /**
     * 函数名称：setGLsurfaceView
     * 函数功能：设置渲染层对象 已经解码返回的显示数据渲染
     * 参数：
     * Input: mSurfaceView-GLSurefaceView对象
     * Output:
     * 返回: none
     */
    public void setGLsurfaceView(PPSGLSurfaceView mSurfaceView) {
        // Must be called before setheight and setwidth, which call straight into the view.
        glSurfaceView = mSurfaceView;
        fenrofenLog.getInstance().print(1, TAG, "setGLsurfaceView:" + glSurfaceView);
    }

    /**
     * 函数名称：setformat
     * 函数功能：设置解码器解码格式
     * 参数：
     * Input: format-设置的格式
     * Output:
     * 返回: none
     */
    private int mformat;
    public void setFormat(int format)
    {
        // Stored only; startStream2 passes it to createCodec2.
        mformat = format;
    }

    /**
     * 函数名称：setheight
     * 函数功能：设置渲染高度
     * 参数：
     * Input: mheight-渲染高度
     * Output:
     * 返回: none
     */
    private int mheight = 0;
    public void setheight(int mheight)
    {
        // Also sets the view's and renderer's video height; startStream2 does nothing while this
        // is still 0.
        this.mheight = mheight;
        glSurfaceView.setVideoHeight(mheight);

    }
    /**
     * 函数名称：setwidth
     * 函数功能：设置渲染宽度
     * 参数：
     * Input: mwidth-渲染宽度
     * Output:
     * 返回: none
     */
    private int mwidth = 0;
    public void setwidth(int mwidth)
    {
        this.mwidth = mwidth;
        glSurfaceView.setVideoWidth(mwidth);
    }


    /**
     * 申请堆外内存 1M 大小
     */
    public ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * 1024);

    /**
     * 函数名称：update
     * 函数功能：解码器解码数据
     * 参数：
     * Input: size-解码数据大小
     * Output:
     * 返回: int 错误码
     */
    public synchronized int update(int size)
    {
        // The caller must already have written size bytes of input into buffer; the result is the
        // decoder's own code.
        if(streamplayingFlag)
        {
            return streamdecoder.update(buffer,size);
        }
        else
        {
            fenrofenLog.getInstance().print(1,TAG,"invalid call update():"+size);
            return -1;
        }
    }
    /**
     * 函数名称：feedframe
     * 函数功能：向mediacodec送入数据
     * 参数：
     * Input: size-编码数据大小
     *         presentationTimeUs-pts
     * Output:
     * 返回: int 错误码
     */
    @RequiresApi(api = 18)
    public synchronized int feedframe(int size,long presentationTimeUs)
    {
        if(streamplayingFlag)
        {

            // Until the decoder reports its first render, input goes through feedforfirstrender;
            // after that it is queued directly.
            if(streamdecoder.isFirstRender==0)
                return streamdecoder.feedforfirstrender(buffer,size, presentationTimeUs);
            else
                return streamdecoder.queueinputbuffer(buffer,size, presentationTimeUs);
        }
        else
        {
            Log.e(TAG,"invalid call update():"+size);
            return -1;
        }
    }
    /**
     * 函数名称：end
     * 函数功能：结束解码 即向mediacodec 队列添加 buffer结束标识
     * 参数：
     * Input: none
     * 返回: int 错误码
     */
    @RequiresApi(api = 18)
    public synchronized int end()
    {
        if(streamplayingFlag)
        {
            // Called once input is finished; isEndSent then lets renderframe drain output even if
            // no frame has rendered yet.
            return streamdecoder.end();
        }
        else
        {
            Log.e(TAG,"invalid call renderframe():");
            return -1;
        }
    }
    /**
     * 函数名称：flush
     * 函数功能：清空解码器缓冲
     * 参数：
     * Input: none
     * Output:
     * 返回: int 错误码
     */
    public synchronized int flush()
    {
        if(streamplayingFlag)
        {
            return streamdecoder.flush();
        }
        else
        {
            Log.e(TAG,"invalid call renderframe():");
            return -1;
        }
    }
    /**
     * 函数名称：renderframe
     * 函数功能：取出解码输出并渲染
     * 参数：
     * Input: none
     * Output:
     * 返回: int 错误码
     */
    public synchronized int renderframe()
    {
        if(streamplayingFlag)
        {
            // Before end is sent and before the first render, it returns -1 without draining.
            if(streamdecoder.isEndSent)
                return streamdecoder.drainoutputbuffer();
            else
            {
                if(streamdecoder.isFirstRender==0)
                    return -1;
                else
                    return streamdecoder.drainoutputbuffer();
            }
        }
        else
        {
            Log.e(TAG,"invalid call renderframe():");
            return -1;
        }
    }

    /**
     * 函数名称：move3
     * 参数：
     * Input: deltaX, deltaY-移动距离 W, H-视图宽高
     * Output:
     * 返回: int 错误码
     */
    public int move3(float deltaX,float deltaY ,float W ,float H)
    {
        // Calls the renderer directly, so unlike the view's move there is no zero-width check and
        // the caller supplies the size.
        return glSurfaceView.getGLFrameRenderer().move3(deltaX, deltaY,  W ,  H);
    }
    /**
     * 函数名称：zoom3
     * 参数：
     * Input: multiple-缩放倍数 X, Y
     * Output:
     * 返回: int 错误码
     */
    public int zoom3(float multiple,float X,float Y)
    {
        return glSurfaceView.getGLFrameRenderer().zoom3(multiple, X, Y);
    }


    /**
     * Does nothing unless the view is set and both sizes are positive. Any running decoder is
     * stopped and replaced, and the new one writes into the Surface the view created in init. If
     * construction or createCodec2 throws, the exception is logged and streamplayingFlag stays
     * false, so stream calls keep returning -1.
     */
    public synchronized void startStream2()
    {
        try {
            fenrofenLog.getInstance().print(1,TAG,"startStream2");
            if (glSurfaceView != null && mwidth > 0 && mheight > 0) {
                if (streamdecoder != null) {
                    fenrofenLog.getInstance().print(1, TAG, "startStream2-stop2");
                    streamplayingFlag = false;
                    streamdecoder.stop2();
                    streamdecoder = null;
                }
                streamdecoder = new PPSStreamDecoderCore(glSurfaceView.surface);
                streamdecoder.setheight(mheight);
                streamdecoder.setwidth(mwidth);
                streamdecoder.createCodec2(mformat);
                // Set only after createCodec2 returns, so a failed start never marks the stream as
                // playing.
                streamplayingFlag = true;

                streamdecoder.isPlaying = true;
                fenrofenLog.getInstance().print(1,TAG,"startStream2-PPSStreamDecoderCore");
            }
        }
        catch (IllegalArgumentException e)
        {
            Log.e(TAG,e.toString());
        }
        catch (IllegalStateException e)
        {
            Log.e(TAG,e.toString());
        }
        catch (Exception e)
        {
            Log.e(TAG,e.toString());
        }
    }
    /**
     * Acts only while a stream is playing. If stop2 throws, the flag and decoder are left as they
     * were, so a later call tries again.
     */
    public synchronized void stopstream2()
    {
        try {
            fenrofenLog.getInstance().print(1, TAG, "stopstream2");
            if (streamplayingFlag) {
                fenrofenLog.getInstance().print(1, TAG, "stopstream2-stop2");
                streamdecoder.stop2();
                streamplayingFlag = false;
                streamdecoder = null;
            }
        }
        catch (IllegalStateException e)
        {
            Log.e(TAG,e.toString());
        }
        catch (Exception e)
        {
            Log.e(TAG,e.toString());
        }
    }
}
