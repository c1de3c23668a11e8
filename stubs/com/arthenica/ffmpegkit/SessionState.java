// Stand-in for ffmpeg-kit (binaries withdrawn, not on Maven Central): the state of a session.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
