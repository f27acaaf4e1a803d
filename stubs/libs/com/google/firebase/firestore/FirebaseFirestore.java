// Stand-in for the Firebase Firestore SDK (com.google.firebase:firebase-firestore), which no registry here serves:
// an in-memory document store with the members the app calls for its product view counter.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Documents by path ("collection/document"); each holds its fields. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(data == null ? null : new LinkedHashMap<>(data));
    }

    synchronized void write(String path, Map<String, ?> data) {
        Map<String, Object> stored = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            // Only top-level values are widened here, while Firestore also turns whole numbers
            // inside nested maps and lists into Long.
            stored.put(entry.getKey(), stored(entry.getValue()));
        }
        documents.put(path, stored);
        notifyListeners(path);
    }

    /** Returns false when the document does not exist; nothing is written then. */
    synchronized boolean update(String path, String field, Object value) {
        Map<String, Object> data = documents.get(path);
        if (data == null) return false;
        // The field name is one key here, while Firestore reads dots in it as a path into nested
        // maps.
        if (value instanceof FieldValue) {
            data.put(field, ((FieldValue) value).applyTo(data.get(field)));
        } else {
            data.put(field, stored(value));
        }
        notifyListeners(path);
        return true;
    }

    synchronized void delete(String path) {
        documents.remove(path);
        notifyListeners(path);
    }

    synchronized ListenerRegistration addListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        // The first event carries the document as it is now.
        deliver(read(path), listener);
        return () -> removeListener(path, listener);
    }

    private synchronized void removeListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list != null) list.remove(listener);
    }

    private void notifyListeners(String path) {
        List<EventListener<DocumentSnapshot>> registered = listeners.get(path);
        if (registered == null) return;
        DocumentSnapshot snapshot = read(path);
        for (EventListener<DocumentSnapshot> listener : registered) deliver(snapshot, listener);
    }

    /** Snapshots reach listeners on the main thread, each with the document as it was right after the change. */
    private void deliver(DocumentSnapshot snapshot, EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
    }

    /** Whole numbers are kept as 64-bit integers, whatever width they were written with. */
    private static Object stored(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }
}
