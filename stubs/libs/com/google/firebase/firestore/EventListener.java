// Stand-in for the Firebase Firestore SDK's snapshot listener type (com.google.firebase:firebase-firestore is not served here).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
