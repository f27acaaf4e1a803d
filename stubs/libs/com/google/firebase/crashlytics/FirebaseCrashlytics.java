// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here serves:
// it records the log lines and the user id it is given in memory and in the Android log; no report is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Lines pile up without limit here, while Crashlytics keeps only the latest 64 kB.
     */
    private final List<String> logs = new ArrayList<>();
    private String userId;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        synchronized (logs) {
            logs.add(message);
        }
        Log.i(TAG, message);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "user id " + identifier);
    }
}
