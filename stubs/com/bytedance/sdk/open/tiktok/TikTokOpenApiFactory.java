// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory (the SDK
// is not served by any registry). Creates the share API for an activity.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public final class TikTokOpenApiFactory {

    private TikTokOpenApiFactory() {
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi(activity);
    }
}
