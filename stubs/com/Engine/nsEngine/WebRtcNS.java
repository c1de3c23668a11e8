// Stand-in for the camera SDK's native noise filter com.Engine.nsEngine.WebRtcNS: without the native library the audio passes through unfiltered.
package com.Engine.nsEngine;

public class WebRtcNS {

    private static WebRtcNS instance;

    public static synchronized WebRtcNS getWebRtcNS() {
        if (instance == null) {
            instance = new WebRtcNS();
        }
        return instance;
    }

    public void NoiseReductionCreate(int sampleRate) {
    }

    /** Copies length bytes of input to output unchanged. */
    public void NoiseReductionProcess(byte[] input, int length, byte[] output) {
        System.arraycopy(input, 0, output, 0, length);
    }

    public void NoiseReductionDestroy() {
    }
}
