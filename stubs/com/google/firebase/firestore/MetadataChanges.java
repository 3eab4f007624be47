package com.google.firebase.firestore;

/** Stand-in for Firestore's MetadataChanges. The in-memory database has no metadata, so both values behave alike. */
public enum MetadataChanges {
    EXCLUDE, INCLUDE
}
