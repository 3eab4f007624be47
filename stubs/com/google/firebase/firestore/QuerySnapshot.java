package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firestore's QuerySnapshot: the documents of one query result of the in-memory
 * database, with the changes from the listener's previous result (all ADDED for the first one).
 */
public class QuerySnapshot {

    final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes = new ArrayList<>();

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<QueryDocumentSnapshot> before) {
        this.documents = documents;
        List<QueryDocumentSnapshot> now = new ArrayList<>(before);
        for (int i = now.size() - 1; i >= 0; i--) {
            if (indexOf(documents, now.get(i)) < 0) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, now.remove(i), i, -1));
            }
        }
        for (int i = 0; i < documents.size(); i++) {
            QueryDocumentSnapshot document = documents.get(i);
            int old = indexOf(now, document);
            if (old < 0) {
                now.add(i, document);
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document, -1, i));
            } else if (old != i || !now.get(old).equals(document)) {
                now.remove(old);
                now.add(i, document);
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document, old, i));
            }
        }
    }

    private static int indexOf(List<QueryDocumentSnapshot> list, DocumentSnapshot document) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(document.getId())) {
                return i;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    /**
     * The argument is ignored in this stub, so INCLUDE adds no metadata-only changes as it would
     * in Firestore.
     */
    public List<DocumentChange> getDocumentChanges(MetadataChanges metadataChanges) {
        return new ArrayList<>(changes);
    }

    public <T> List<T> toObjects(Class<T> type) {
        ArrayList<T> objects = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            objects.add(document.toObject(type));
        }
        return objects;
    }

    @Override
    public boolean equals(Object other) {
        // Only the documents are compared here, while Firestore's QuerySnapshot equality also
        // takes the query and the snapshot metadata into account.
        return other instanceof QuerySnapshot && documents.equals(((QuerySnapshot) other).documents);
    }

    @Override
    public int hashCode() {
        return documents.hashCode();
    }
}
