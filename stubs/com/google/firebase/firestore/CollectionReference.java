// Stand-in for firebase-firestore's CollectionReference (firebase-firestore is served by no registry).
package com.google.firebase.firestore;

/**
 * document joins the collection path and id with a slash and rejects an odd segment count, so
 * "users" with "a/b" gives 3 segments and fails.
 */
public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** A reference with a new random id; nothing is written. */
    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        }
        String full = path + "/" + documentPath;
        if (full.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + full + " has " + full.split("/").length);
        }
        return new DocumentReference(firestore, full);
    }
}
