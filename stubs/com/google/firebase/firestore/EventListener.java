package com.google.firebase.firestore;

/** Stand-in for Firestore's EventListener: receives snapshots of the in-memory database (FirebaseFirestore). */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
