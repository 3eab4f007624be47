package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Objects;

/** Stand-in for Firestore's DocumentReference: a document (at any depth) of the in-memory database (FirebaseFirestore). */
public class DocumentReference {

    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(db, path + "/" + Objects.requireNonNull(name, "Provided collection path must not be null."));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.read(path));
    }

    /** Replaces the whole document with the fields of the map. */
    public Task<Void> set(Object data) {
        return db.batch().set(this, data).commit();
    }

    /** Changes the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return db.batch().update(this, data).commit();
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(previous -> db.read(path), listener);
    }
}
