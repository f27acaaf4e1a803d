// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging-display), which no registry here serves:
// it keeps the registered click listeners; with no campaign server no message is shown, so none is ever called by itself.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }

    public synchronized void removeClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.remove(listener);
    }
}
