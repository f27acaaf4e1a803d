// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves:
// it records the events and user properties it is given in memory, with nothing sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** Logged events in order: each entry is the event name and a copy of its parameters (null when none). */
    private final List<Object[]> events = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Every name and parameter set is kept as given here, unlike Firebase Analytics, which drops
     * events whose name breaks its rules, such as one longer than 40 characters or one that starts
     * with a reserved prefix like firebase_.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Object[] {name, params == null ? null : new Bundle(params)});
        }
        Log.d(TAG, "event " + name + " " + params);
    }

    /** A null value removes the property. */
    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            if (value == null) userProperties.remove(name);
            else userProperties.put(name, value);
        }
        Log.d(TAG, "user property " + name + "=" + value);
    }

    /** Event names the app logs by constant. */
    public static class Event {
        public static final String ADD_TO_WISHLIST = "add_to_wishlist";
        public static final String PURCHASE = "purchase";
        public static final String SEARCH = "search";
        public static final String SHARE = "share";
        public static final String SIGN_UP = "sign_up";
        public static final String VIEW_CART = "view_cart";
        public static final String VIEW_ITEM_LIST = "view_item_list";
    }

    /** Parameter names the app puts into its event bundles by constant. */
    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String CURRENCY = "currency";
        public static final String ITEMS = "items";
        public static final String ITEM_BRAND = "item_brand";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_CATEGORY2 = "item_category2";
        public static final String ITEM_CATEGORY3 = "item_category3";
        public static final String ITEM_CATEGORY4 = "item_category4";
        public static final String ITEM_CATEGORY5 = "item_category5";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_LIST_ID = "item_list_id";
        public static final String ITEM_LIST_NAME = "item_list_name";
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
        public static final String PRICE = "price";
        public static final String QUANTITY = "quantity";
        public static final String SEARCH_TERM = "search_term";
        public static final String VALUE = "value";
    }
}
