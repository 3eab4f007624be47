package com.google.firebase.firestore;

/** Stand-in for Firestore's ListenerRegistration: remove() stops a snapshot listener of the in-memory database. */
public interface ListenerRegistration {
    void remove();
}
