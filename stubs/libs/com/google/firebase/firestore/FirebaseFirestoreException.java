// Stand-in for the Firebase Firestore SDK's error type (com.google.firebase:firebase-firestore is not served here).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
