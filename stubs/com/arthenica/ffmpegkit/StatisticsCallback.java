// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.StatisticsCallback (ffmpeg-kit is not
// served by any registry). Called off the main thread for each progress line of a running session.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
