// Stand-in for the Firebase Firestore SDK's document reference (com.google.firebase:firebase-firestore is not served here):
// reads and writes go to the in-memory store of FirebaseFirestore and answer with completed Play services Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(path));
    }

    /** Replaces the document's fields, creating it when missing. */
    public Task<Void> set(Map<String, ?> data) {
        firestore.write(path, data);
        return Tasks.forResult(null);
    }

    /** Fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        if (!firestore.update(path, field, value)) {
            // Firestore's exception carries a NOT_FOUND code. Here the code is only text in the
            // message.
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.delete(path);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.addListener(path, listener);
    }
}
