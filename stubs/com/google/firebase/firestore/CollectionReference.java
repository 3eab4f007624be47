package com.google.firebase.firestore;

import java.util.Objects;
import java.util.Random;

/** Stand-in for Firestore's CollectionReference: a collection (at any depth) of the in-memory database (FirebaseFirestore). */
public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    /** A new document with a fresh random 20-character id; nothing is written until set(). */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        while (id.length() < 20) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, path + "/" + Objects.requireNonNull(id, "Provided document path must not be null."));
    }
}
