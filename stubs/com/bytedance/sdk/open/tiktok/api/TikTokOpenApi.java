// Stub: stand-in for the TikTok Open SDK's com.bytedance.sdk.open.tiktok.api.TikTokOpenApi (the SDK is
// not served by any registry). Sharing is TikTok's job: share() hands the request's files to the
// installed TikTok app (either of its two package names) with an ACTION_SEND / ACTION_SEND_MULTIPLE
// intent, hashtags as the text; it returns false when TikTok is not installed or nothing can be sent.
package com.bytedance.sdk.open.tiktok.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.bytedance.sdk.open.tiktok.base.IMediaObject;
import com.bytedance.sdk.open.tiktok.share.Share;
import java.io.File;
import java.util.ArrayList;

public class TikTokOpenApi {
    private static final String[] TIKTOK_PACKAGES = {"com.zhiliaoapp.musically", "com.ss.android.ugc.trill"};

    private final Activity activity;

    public TikTokOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean share(Share.Request request) {
        String tiktokPackage = installedPackage();
        if (tiktokPackage == null || request == null || request.mMediaContent == null
                || request.mMediaContent.mMediaObject == null) {
            return false;
        }
        IMediaObject media = request.mMediaContent.mMediaObject;
        ArrayList<Uri> uris = new ArrayList<>();
        if (media.paths() != null) {
            for (String path : media.paths()) {
                uris.add(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        }
        if (uris.isEmpty()) {
            return false;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setPackage(tiktokPackage);
        intent.setType(media.mimeType());
        if (request.mHashTagList != null && !request.mHashTagList.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (String tag : request.mHashTagList) {
                text.append(text.length() == 0 ? "#" : " #").append(tag);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private String installedPackage() {
        for (String name : TIKTOK_PACKAGES) {
            try {
                activity.getPackageManager().getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException ignored) {
                // Try the other package name.
            }
        }
        return null;
    }
}
