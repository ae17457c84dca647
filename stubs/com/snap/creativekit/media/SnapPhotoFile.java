// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.media.SnapPhotoFile (the kit is not
// served by any registry). A photo file checked by SnapMediaFactory.
package com.snap.creativekit.media;

import java.io.File;

public class SnapPhotoFile {
    private final File file;

    SnapPhotoFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
