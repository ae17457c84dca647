// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.share.Share (the SDK is not
// served by any registry). Share.Request: the hashtags and the media to share.
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.base.MediaContent;
import java.util.ArrayList;

public class Share {

    public static class Request {
        public ArrayList<String> mHashTagList;
        public MediaContent mMediaContent;
    }
}
