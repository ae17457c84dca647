// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.base.ImageObject (the SDK is
// not served by any registry). Images to share, as paths or content URI strings.
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    public ArrayList<String> mImagePaths;

    @Override
    public ArrayList<String> paths() {
        return mImagePaths;
    }

    @Override
    public String mimeType() {
        return "image/*";
    }
}
