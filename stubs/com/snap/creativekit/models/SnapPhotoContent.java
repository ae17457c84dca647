// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.models.SnapPhotoContent (the kit is not
// served by any registry). A photo to share.
package com.snap.creativekit.models;

import com.snap.creativekit.media.SnapPhotoFile;
import java.io.File;

public class SnapPhotoContent extends SnapContent {
    private final SnapPhotoFile photoFile;

    public SnapPhotoContent(SnapPhotoFile photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    public File getFile() {
        return photoFile.getFile();
    }

    @Override
    public String getMimeType() {
        return "image/*";
    }
}
