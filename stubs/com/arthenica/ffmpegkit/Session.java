// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Session (ffmpeg-kit is not served by any
// registry). The members callers read from a session found by id.
package com.arthenica.ffmpegkit;

import java.util.List;

public interface Session {
    long getSessionId();

    SessionState getState();

    List<Log> getLogs();

    List<Log> getAllLogs();

    String getAllLogsAsString();
}
