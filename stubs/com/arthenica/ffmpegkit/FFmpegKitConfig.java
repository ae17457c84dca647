// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKitConfig (ffmpeg-kit is not served
// by any registry). Holds the global statistics callback and the recent sessions by id, and runs a
// session synchronously.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FFmpegKitConfig {
    private static final int SESSION_HISTORY_SIZE = 10;
    private static final Map<Long, FFmpegSession> SESSION_HISTORY = new LinkedHashMap<>();
    private static volatile StatisticsCallback globalStatisticsCallback;

    private FFmpegKitConfig() {
    }

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        globalStatisticsCallback = statisticsCallback;
    }

    public static void ffmpegExecute(FFmpegSession session) {
        session.execute();
    }

    public static Session getSession(long sessionId) {
        synchronized (SESSION_HISTORY) {
            return SESSION_HISTORY.get(sessionId);
        }
    }

    static void addSession(FFmpegSession session) {
        synchronized (SESSION_HISTORY) {
            SESSION_HISTORY.put(session.getSessionId(), session);
            Iterator<Long> oldest = SESSION_HISTORY.keySet().iterator();
            while (SESSION_HISTORY.size() > SESSION_HISTORY_SIZE && oldest.hasNext()) {
                oldest.next();
                oldest.remove();
            }
        }
    }

    static List<FFmpegSession> sessions() {
        synchronized (SESSION_HISTORY) {
            return new ArrayList<>(SESSION_HISTORY.values());
        }
    }

    static void statistics(Statistics statistics) {
        StatisticsCallback callback = globalStatisticsCallback;
        if (callback != null) {
            try {
                callback.apply(statistics);
            } catch (Exception e) {
                android.util.Log.e("ffmpeg-kit", "Exception in statistics callback", e);
            }
        }
    }
}
