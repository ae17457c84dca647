// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Log (ffmpeg-kit is not served by any
// registry). One line that the ffmpeg process wrote to its error stream.
package com.arthenica.ffmpegkit;

public class Log {
    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
