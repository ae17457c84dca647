// Stand-in for firebase-storage's UploadTask (firebase-storage is served by no registry): copies the
// bytes or the file behind a Uri into the bucket folder on a background thread, in 256 KiB chunks,
// reporting progress after each chunk; the file appears at its path only when complete.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.firebase.FirebaseApp;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage-upload");
        t.setDaemon(true);
        return t;
    });

    private final StorageReference reference;

    UploadTask(StorageReference reference, byte[] bytes, Uri uri) {
        this.reference = reference;
        UPLOADS.execute(() -> run(bytes, uri));
    }

    private void run(byte[] bytes, Uri uri) {
        File target = reference.file();
        File partial = new File(target.getPath() + ".uploading");
        try (InputStream in = open(bytes, uri)) {
            long total = bytes != null ? bytes.length : sourceLength(uri);
            target.getParentFile().mkdirs();
            long done = 0;
            try (OutputStream out = new FileOutputStream(partial)) {
                byte[] chunk = new byte[256 * 1024];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    if (cancelRequested) break;
                    out.write(chunk, 0, n);
                    done += n;
                    notifyProgress(new TaskSnapshot(reference, done, total));
                }
            }
            if (cancelRequested) {
                partial.delete();
                return;
            }
            if (!partial.renameTo(target)) {
                target.delete();
                if (!partial.renameTo(target)) throw new IOException("Could not store " + target);
            }
            source.trySetResult(new TaskSnapshot(reference, done, total));
        } catch (IOException | RuntimeException e) {
            partial.delete();
            source.trySetException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
    }

    private static InputStream open(byte[] bytes, Uri uri) throws IOException {
        if (bytes != null) return new ByteArrayInputStream(bytes);
        if ("file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        // Content Uris are opened through the default app's context, not the reference's app,
        // which the real SDK uses.
        InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Could not open " + uri);
        return in;
    }

    private static long sourceLength(Uri uri) {
        return "file".equals(uri.getScheme()) ? new File(uri.getPath()).length() : -1;
    }

    /**
     * Holds only the reference and byte counts; the real snapshot also offers metadata, the upload
     * session Uri, the task and its error.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(StorageReference storage, long bytesTransferred, long totalByteCount) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        /** The reference the data was uploaded to. */
        public StorageReference getStorage() {
            return storage;
        }
    }
}
