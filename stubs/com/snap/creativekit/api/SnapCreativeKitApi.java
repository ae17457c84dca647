// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.api.SnapCreativeKitApi (the kit is not
// served by any registry). Sharing is Snapchat's job: send() hands the file to the Snapchat app with
// an ACTION_SEND intent (content URI from the app's "<package>.fileprovider" FileProvider, the
// authority the kit asks apps to declare); without Snapchat installed it opens Snapchat's store page.
package com.snap.creativekit.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.snap.creativekit.models.SnapContent;

public class SnapCreativeKitApi {
    static final String SNAPCHAT_PACKAGE = "com.snapchat.android";

    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    public void send(SnapContent content) {
        if (!isSnapchatInstalled()) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SNAPCHAT_PACKAGE));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(store);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + SNAPCHAT_PACKAGE))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", content.getFile());
        context.grantUriPermission(SNAPCHAT_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(SNAPCHAT_PACKAGE);
        intent.setType(content.getMimeType());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean isSnapchatInstalled() {
        try {
            context.getPackageManager().getPackageInfo(SNAPCHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
