// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.models.SnapContent (the kit is not
// served by any registry). Content handed to SnapCreativeKitApi.send.
package com.snap.creativekit.models;

import java.io.File;

public abstract class SnapContent {
    /** The file to share. */
    public abstract File getFile();

    /** MIME type for the share intent. */
    public abstract String getMimeType();
}
