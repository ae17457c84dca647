// Stand-in for firebase-firestore's FirebaseFirestore (firebase-firestore is served by no registry):
// an in-process document store, one per FirebaseApp. Documents are kept by path as maps of
// Firestore values (String, Long, Double, Boolean, Timestamp, Map, List, null); snapshot listeners
// are called on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps documents in memory, in maps held by this object, with one store per FirebaseApp name; the
 * real FirebaseFirestore works against the Firestore backend, while here nothing reaches a server
 * or outlives the process. Reads and writes copy each document map. write and listen queue
 * DocumentSnapshot copies on the main looper, and a queued snapshot is still dropped when its
 * listener was removed before it ran.
 */
public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();
    private static final String AUTO_ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseApp app;
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore firestore = INSTANCES.get(app.getName());
        if (firestore == null || firestore.app != app) {
            firestore = new FirebaseFirestore(app);
            INSTANCES.put(app.getName(), firestore);
        }
        return firestore;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null or empty.");
        }
        if (collectionPath.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + collectionPath + " has " + collectionPath.split("/").length);
        }
        return new CollectionReference(this, collectionPath);
    }

    static String autoId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) sb.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        return sb.toString();
    }

    /** The paths of every stored document (for ServerListing). */
    synchronized List<String> paths() {
        return new ArrayList<>(documents.keySet());
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : CustomClassMapper.copyMap(data);
    }

    /** Stores data (null deletes) and tells the document's listeners when it changed. */
    synchronized void write(String path, Map<String, Object> data) {
        Map<String, Object> old = documents.get(path);
        if (data == null) documents.remove(path);
        else documents.put(path, CustomClassMapper.copyMap(data));
        if (Objects.equals(old, data)) return;
        List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
        if (registered == null) return;
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(registered)) deliver(path, listener, data);
    }

    synchronized ListenerRegistration listen(final String path, final EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
        if (registered == null) listeners.put(path, registered = new ArrayList<>());
        registered.add(listener);
        deliver(path, listener, documents.get(path));
        return () -> {
            synchronized (FirebaseFirestore.this) {
                List<EventListener<DocumentSnapshot>> current = listeners.get(path);
                if (current != null) current.remove(listener);
            }
        };
    }

    private void deliver(final String path, final EventListener<DocumentSnapshot> listener, Map<String, Object> data) {
        final DocumentSnapshot snapshot =
                new DocumentSnapshot(path, data == null ? null : CustomClassMapper.copyMap(data));
        mainHandler.post(() -> {
            boolean active;
            synchronized (FirebaseFirestore.this) {
                List<EventListener<DocumentSnapshot>> current = listeners.get(path);
                active = current != null && current.contains(listener);
            }
            // A removed registration gets no more events, even ones already queued.
            if (active) listener.onEvent(snapshot, null);
        });
    }
}
