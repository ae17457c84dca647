// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.media.SnapMediaFactory (the kit is not
// served by any registry). Wraps files for sharing after the kit's documented checks: at most 100 MB,
// and videos at most 60 seconds long (when the duration can be read).
package com.snap.creativekit.media;

import android.media.MediaMetadataRetriever;
import com.snap.creativekit.exceptions.SnapMediaSizeException;
import com.snap.creativekit.exceptions.SnapVideoLengthException;
import java.io.File;

public class SnapMediaFactory {
    private static final long MAX_MEDIA_SIZE = 100L * 1024 * 1024;
    private static final long MAX_VIDEO_DURATION_MS = 60_000L;

    public SnapMediaFactory() {
    }

    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        checkSize(file);
        return new SnapPhotoFile(file);
    }

    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException, SnapVideoLengthException {
        checkSize(file);
        if (durationMs(file) > MAX_VIDEO_DURATION_MS) {
            throw new SnapVideoLengthException("Video is longer than 60 seconds");
        }
        return new SnapVideoFile(file);
    }

    private static void checkSize(File file) throws SnapMediaSizeException {
        if (file.length() > MAX_MEDIA_SIZE) {
            throw new SnapMediaSizeException("Media is larger than 100MB");
        }
    }

    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
        }
    }
}
