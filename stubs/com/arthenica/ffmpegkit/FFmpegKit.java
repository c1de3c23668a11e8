// Stand-in for ffmpeg-kit (binaries withdrawn, not on Maven Central): there is no ffmpeg here, so every call fails.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        String[] arguments = command == null ? new String[0] : command.trim().split("\\s+");
        return new FFmpegSession(arguments, SessionState.FAILED, new ReturnCode(1),
                "ffmpeg is not available in this build");
    }
}
