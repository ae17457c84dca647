// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.SnapCreative (the kit is not served by
// any registry). Entry point that hands out the API and the media factory.
package com.snap.creativekit;

import android.content.Context;
import com.snap.creativekit.api.SnapCreativeKitApi;
import com.snap.creativekit.media.SnapMediaFactory;

public final class SnapCreative {

    private SnapCreative() {
    }

    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi(context);
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }
}
