// Stand-in for the Firebase Firestore SDK's listener registration (com.google.firebase:firebase-firestore is not served here):
// removing it stops the listener's snapshots.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
