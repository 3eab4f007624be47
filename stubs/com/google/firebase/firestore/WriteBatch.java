package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firestore's WriteBatch: writes to the in-memory database that commit() applies all or nothing. */
public class WriteBatch {

    private final FirebaseFirestore db;
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore db) {
        this.db = db;
    }

    /** Replaces the whole document with the fields of the map (copied now). */
    public WriteBatch set(DocumentReference document, Object data) {
        writes.add(new Object[]{document.path, FirebaseFirestore.copy(data, null), false});
        return this;
    }

    /** Changes the given fields; the commit fails when the document does not exist. */
    public WriteBatch update(DocumentReference document, Map<String, Object> data) {
        writes.add(new Object[]{document.path, FirebaseFirestore.copy(data, null), true});
        return this;
    }

    public Task<Void> commit() {
        return db.commit(writes);
    }
}
