// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics (ffmpeg-kit is not served by
// any registry). Built from one progress line of the ffmpeg process ("frame=.. fps=.. q=.. time=..");
// time is in milliseconds, as in ffmpeg-kit.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final double time;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality, double time) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public double getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality + ", time=" + time + "}";
    }
}
