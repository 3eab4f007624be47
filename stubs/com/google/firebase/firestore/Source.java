package com.google.firebase.firestore;

/** Stand-in for Firestore's Source. The in-memory database is server and cache at once, so every value reads the same data. */
public enum Source {
    DEFAULT, SERVER, CACHE
}
