// Stand-in for mobile-ffmpeg (binaries withdrawn, not on Maven Central): there is no ffmpeg here, so every call fails.
package com.arthenica.mobileffmpeg;

public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static int lastReturnCode = 0;

    private FFmpeg() {
    }

    public static int execute(String command) {
        lastReturnCode = 1;
        return lastReturnCode;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }
}
