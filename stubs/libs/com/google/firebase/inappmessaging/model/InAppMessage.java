// Stand-in for Firebase In-App Messaging's message type (com.google.firebase:firebase-inappmessaging-display is not served here);
// the app only receives it in its click listener.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
