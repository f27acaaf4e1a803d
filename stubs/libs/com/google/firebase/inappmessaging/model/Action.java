// Stand-in for Firebase In-App Messaging's message action (com.google.firebase:firebase-inappmessaging-display is not served here).
package com.google.firebase.inappmessaging.model;

public class Action {

    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /** The link the action opens, or null when it has none. */
    public String getActionUrl() {
        return actionUrl;
    }
}
