// Stand-in for ffmpeg-kit (binaries withdrawn, not on Maven Central): the result of one ffmpeg call.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private final SessionState state;
    private final ReturnCode returnCode;
    private final String failStackTrace;

    FFmpegSession(String[] arguments, SessionState state, ReturnCode returnCode, String failStackTrace) {
        this.arguments = arguments;
        this.state = state;
        this.returnCode = returnCode;
        this.failStackTrace = failStackTrace;
    }

    public String[] getArguments() {
        return arguments;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
