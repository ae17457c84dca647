// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.base.VideoObject (the SDK is
// not served by any registry). Videos to share, as paths or content URI strings.
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class VideoObject implements IMediaObject {
    public ArrayList<String> mVideoPaths;

    @Override
    public ArrayList<String> paths() {
        return mVideoPaths;
    }

    @Override
    public String mimeType() {
        return "video/*";
    }
}
