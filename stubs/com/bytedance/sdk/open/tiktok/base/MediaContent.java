// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.base.MediaContent (the SDK is
// not served by any registry). Holds the media of a share request.
package com.bytedance.sdk.open.tiktok.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
