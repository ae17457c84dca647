// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.base.IMediaObject (the SDK
// is not served by any registry). What a MediaContent carries: the file URIs and their MIME type.
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public interface IMediaObject {
    ArrayList<String> paths();

    String mimeType();
}
