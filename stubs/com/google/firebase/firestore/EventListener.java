// Stand-in for firebase-firestore's EventListener (firebase-firestore is served by no registry).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
