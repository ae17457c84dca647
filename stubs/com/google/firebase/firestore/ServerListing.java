// Part of the firebase-firestore stand-in (firebase-firestore is served by no registry): the
// listing the server side (the callable handlers, which query with the Admin SDK) needs and the
// client API of the stand-in does not offer.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ServerListing {
    private ServerListing() {
    }

    /** The documents directly under collectionPath, by id, as copies of their data. */
    public static Map<String, Map<String, Object>> documents(FirebaseFirestore db, String collectionPath) {
        String prefix = collectionPath + "/";
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        synchronized (db) {
            for (String path : db.paths()) {
                if (!path.startsWith(prefix) || path.indexOf('/', prefix.length()) >= 0) continue;
                out.put(path.substring(prefix.length()), db.read(path));
            }
        }
        return out;
    }
}
