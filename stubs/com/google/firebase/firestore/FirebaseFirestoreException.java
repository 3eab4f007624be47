package com.google.firebase.firestore;

/** Stand-in for Firestore's FirebaseFirestoreException: the failure of a write to the in-memory database. */
public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
