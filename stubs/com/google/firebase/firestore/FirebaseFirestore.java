package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Cloud Firestore (a database server): one in-memory database per process. Documents
 * are kept by path ("City/Section/Collection/doc", any depth) with their fields; writes apply at
 * once and return completed Tasks; snapshot listeners get a first event right after registering
 * and one after every write that changes their result, posted to the main thread.
 *
 * Seed: when the system property firestore.seed names a JSON file, its documents are loaded at the
 * first getInstance(). The file is one object whose keys are document paths and whose values are
 * the documents' fields, e.g. {"Mandalay/Special/SpecialDetail/event1": {"name": "Festival",
 * "laglog": {"_lat": 21.97, "_lng": 96.08}}}: an object with "_lat" and "_lng" becomes a GeoPoint,
 * other objects become maps, arrays lists, whole numbers longs.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch<?>> watches = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            String seed = System.getProperty("firestore.seed");
            if (seed != null) {
                instance.load(seed);
            }
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, Objects.requireNonNull(path, "Provided collection path must not be null."));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Empties the database and drops every snapshot listener (tests start each case from here). */
    public synchronized Task<Void> clearPersistence() {
        documents.clear();
        for (Watch<?> watch : watches) {
            watch.remove();
        }
        return Tasks.forResult(null);
    }

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), documents.get(path));
    }

    /** The documents directly in the collection at path, in id order. */
    synchronized List<QueryDocumentSnapshot> list(String path) {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.subMap(path + "/", path + "0").entrySet()) {
            String id = entry.getKey().substring(path.length() + 1);
            if (id.indexOf('/') < 0) {
                list.add(new QueryDocumentSnapshot(id, entry.getValue()));
            }
        }
        return list;
    }

    /** Applies writes {path, fields, isUpdate} all or nothing, then tells the listeners. */
    @SuppressWarnings("unchecked")
    synchronized Task<Void> commit(List<Object[]> writes) {
        Timestamp now = new Timestamp(new Date());
        Map<String, Map<String, Object>> changed = new HashMap<>();
        for (Object[] write : writes) {
            String path = (String) write[0];
            Map<String, Object> fields = (Map<String, Object>) copy(write[1], now);
            if ((Boolean) write[2]) {
                Map<String, Object> old = changed.containsKey(path) ? changed.get(path) : documents.get(path);
                if (old == null) {
                    return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
                }
                Map<String, Object> merged = new HashMap<>(old);
                merged.putAll(fields);
                fields = merged;
            }
            changed.put(path, fields);
        }
        documents.putAll(changed);
        for (Watch<?> watch : watches) {
            watch.check();
        }
        return Tasks.forResult(null);
    }

    /** A deep copy in stored form: whole numbers as Long, decimals as Double, Date as Timestamp,
     * the server-timestamp marker as now (kept while now is null). */
    static Object copy(Object value, Timestamp now) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue(), now));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item, now));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        return value instanceof FieldValue && now != null ? now : value;
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings (Java String order), others. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return a.equals(b) ? 0 : 1;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof Timestamp ? 3 : value instanceof String ? 4 : 5;
    }

    synchronized <T> ListenerRegistration listen(UnaryOperator<T> next, EventListener<T> listener) {
        Watch<T> watch = new Watch<>(next, listener);
        watches.add(watch);
        watch.check();
        return watch;
    }

    private final class Watch<T> implements ListenerRegistration {

        private final UnaryOperator<T> next;
        private final EventListener<T> listener;
        private T last;
        private volatile boolean removed;

        Watch(UnaryOperator<T> next, EventListener<T> listener) {
            this.next = next;
            this.listener = listener;
        }

        void check() {
            T snapshot = next.apply(last);
            if (!snapshot.equals(last)) {
                last = snapshot;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!removed) {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        }

        @Override
        public void remove() {
            removed = true;
            watches.remove(this);
        }
    }

    private void load(String file) {
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            List<Object[]> writes = new ArrayList<>();
            for (Iterator<String> paths = seed.keys(); paths.hasNext(); ) {
                String path = paths.next();
                writes.add(new Object[]{path, fromJson(seed.get(path)), false});
            }
            commit(writes);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load the Firestore seed " + file, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.has("_lat")) {
                return new GeoPoint(object.getDouble("_lat"), object.getDouble("_lng"));
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
