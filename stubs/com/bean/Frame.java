// Stand-in for the camera SDK data class com.bean.Frame: one received video frame as CmdCallBack queues it (no camera sends any here).
package com.bean;

import android.media.MediaCodec;

public class Frame {

    private final int frameType;
    private final byte[] frameBuffer;
    private final MediaCodec.BufferInfo frameHeader;

    /**
     * @param frameType 0 live, 1 recorded video
     * @param flags     the frame flags the camera sent; bit 0 (sync) marks a key frame
     */
    public Frame(int frameType, byte[] data, int size, long time, int flags) {
        this.frameType = frameType;
        this.frameBuffer = data;
        this.frameHeader = new MediaCodec.BufferInfo();
        this.frameHeader.set(0, size, time, flags);
    }

    public byte[] getFrameBuffer() {
        return frameBuffer;
    }

    public MediaCodec.BufferInfo getFrameHeader() {
        return frameHeader;
    }

    public int getFrame_type() {
        return frameType;
    }
}
