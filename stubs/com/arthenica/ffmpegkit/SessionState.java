// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.SessionState (ffmpeg-kit is not served by
// any registry). The life cycle of a session run by this stub's FFmpegKit.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
