// Stand-in for firebase-storage's OnProgressListener (firebase-storage is served by no registry).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
