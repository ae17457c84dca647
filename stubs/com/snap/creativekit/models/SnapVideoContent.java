// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.models.SnapVideoContent (the kit is not
// served by any registry). A video to share.
package com.snap.creativekit.models;

import com.snap.creativekit.media.SnapVideoFile;
import java.io.File;

public class SnapVideoContent extends SnapContent {
    private final SnapVideoFile videoFile;

    public SnapVideoContent(SnapVideoFile videoFile) {
        this.videoFile = videoFile;
    }

    @Override
    public File getFile() {
        return videoFile.getFile();
    }

    @Override
    public String getMimeType() {
        return "video/*";
    }
}
