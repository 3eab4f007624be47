package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for Firestore's Query: a read of one collection of the in-memory database
 * (FirebaseFirestore), run by get() and by snapshot listeners. Each method returns a new Query.
 * Documents lacking a whereEqualTo or orderBy field are left out; the order is the orderBy fields,
 * then the document id (in the direction of the last orderBy); without orderBy it is the id alone.
 * Cursors (startAt/endAt values, startAfter/endBefore documents) compare in that order.
 */
public class Query implements Cloneable {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore db;
    final String path;
    private List<Object[]> filters = new ArrayList<>();
    private List<Object[]> orders = new ArrayList<>();
    private Object start;
    private Object end;
    private boolean startInclusive;
    private boolean endInclusive;
    private long limit = -1;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query with(Consumer<Query> change) {
        try {
            Query query = (Query) clone();
            query.filters = new ArrayList<>(filters);
            query.orders = new ArrayList<>(orders);
            change.accept(query);
            return query;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Query whereEqualTo(String field, Object value) {
        return with(q -> q.filters.add(new Object[]{field, value}));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return with(q -> q.orders.add(new Object[]{field, direction}));
    }

    public Query startAt(Object... values) {
        return with(q -> { q.start = values; q.startInclusive = true; });
    }

    public Query startAfter(DocumentSnapshot document) {
        return with(q -> { q.start = document; q.startInclusive = false; });
    }

    public Query endAt(Object... values) {
        return with(q -> { q.end = values; q.endInclusive = true; });
    }

    public Query endBefore(DocumentSnapshot document) {
        return with(q -> { q.end = document; q.endInclusive = false; });
    }

    /**
     * There is no check here: a negative limit means no limit and zero gives an empty result,
     * while Firestore throws for a limit that is not positive.
     */
    public Query limit(long limit) {
        return with(q -> q.limit = limit);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run(null));
    }

    /**
     * The source is ignored in this stub, unlike Firestore, where SERVER or CACHE chooses where
     * the data is read from.
     */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this::run, listener);
    }

    /**
     * The metadata option is ignored here, unlike Firestore, where INCLUDE also delivers snapshots
     * for metadata-only changes.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(listener);
    }

    private QuerySnapshot run(QuerySnapshot previous) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (QueryDocumentSnapshot document : db.list(path)) {
            boolean keep = true;
            for (Object[] filter : filters) {
                keep &= document.data.containsKey(filter[0]) && FirebaseFirestore.compare(document.data.get(filter[0]), filter[1]) == 0;
            }
            for (Object[] order : orders) {
                keep &= document.data.containsKey(order[0]);
            }
            int fromStart = start == null ? 1 : position(document, start);
            int fromEnd = end == null ? -1 : position(document, end);
            if (keep && (fromStart > 0 || fromStart == 0 && startInclusive) && (fromEnd < 0 || fromEnd == 0 && endInclusive)) {
                documents.add(document);
            }
        }
        documents.sort(this::position);
        if (limit >= 0 && documents.size() > limit) {
            documents = new ArrayList<>(documents.subList(0, (int) limit));
        }
        return new QuerySnapshot(documents, previous == null ? new ArrayList<>() : previous.documents);
    }

    /** Compares a document with a cursor: another document, or values for the first order fields. */
    private int position(DocumentSnapshot document, Object cursor) {
        Object[] values = cursor instanceof Object[] ? (Object[]) cursor : null;
        // More cursor values than orderBy fields are accepted here: one extra value is compared
        // with the id and the rest are dropped, while Firestore throws.
        int n = values == null ? orders.size() + 1 : Math.min(values.length, orders.size() + 1);
        for (int i = 0; i < n; i++) {
            String field = i < orders.size() ? (String) orders.get(i)[0] : null;
            Object other = values != null ? values[i] : field == null ? ((DocumentSnapshot) cursor).getId() : ((DocumentSnapshot) cursor).get(field);
            int c = FirebaseFirestore.compare(field == null ? document.getId() : document.get(field), other);
            if (c != 0) {
                return orders.isEmpty() || orders.get(Math.min(i, orders.size() - 1))[1] == Direction.ASCENDING ? c : -c;
            }
        }
        return 0;
    }
}
