// Stand-in for firebase-storage's FirebaseStorage (firebase-storage is served by no registry): the
// bucket named by the app's google_storage_bucket lives under the app's files dir
// (files/firebase-storage/<bucket>/<path>), one instance per FirebaseApp; download URLs are file: Uris.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final String bucket;
    /**
     * These limits are only stored and returned; nothing here retries, unlike the real SDK, which
     * bounds its retries with them.
     */
    private long maxOperationRetryTimeMillis = 120_000;
    private long maxUploadRetryTimeMillis = 600_000;
    private long maxDownloadRetryTimeMillis = 600_000;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        this.bucket = app.getOptions().getStorageBucket();
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        FirebaseStorage storage = INSTANCES.get(app.getName());
        if (storage == null || storage.app != app) {
            storage = new FirebaseStorage(app);
            INSTANCES.put(app.getName(), storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        if (bucket == null || bucket.isEmpty()) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        return new StorageReference(this, "");
    }

    /** Takes a gs://bucket/path URL or a download URL made by this stand-in. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String path = null;
        if ("gs".equals(uri.getScheme()) && bucket != null && bucket.equals(uri.getAuthority())) {
            path = uri.getPath();
        } else if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            String root = bucketDir().getAbsolutePath() + "/";
            if (uri.getPath().startsWith(root)) path = uri.getPath().substring(root.length());
        }
        if (path == null) throw new IllegalArgumentException("The storage Uri could not be parsed.");
        return getReference().child(path.isEmpty() ? "/" : path);
    }

    public long getMaxOperationRetryTimeMillis() {
        return maxOperationRetryTimeMillis;
    }

    public void setMaxOperationRetryTimeMillis(long millis) {
        maxOperationRetryTimeMillis = millis;
    }

    public long getMaxUploadRetryTimeMillis() {
        return maxUploadRetryTimeMillis;
    }

    public void setMaxUploadRetryTimeMillis(long millis) {
        maxUploadRetryTimeMillis = millis;
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        maxDownloadRetryTimeMillis = millis;
    }

    String getBucket() {
        return bucket;
    }

    File bucketDir() {
        return new File(app.getApplicationContext().getFilesDir(), "firebase-storage/" + bucket);
    }
}
