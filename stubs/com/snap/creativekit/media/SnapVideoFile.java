// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.media.SnapVideoFile (the kit is not
// served by any registry). A video file checked by SnapMediaFactory.
package com.snap.creativekit.media;

import java.io.File;

public class SnapVideoFile {
    private final File file;

    SnapVideoFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
