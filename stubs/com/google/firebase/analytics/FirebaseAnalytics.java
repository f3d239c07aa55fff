// Stand-in for Firebase Analytics: logs each event with android.util.Log and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The context is ignored. Param and Event hold only three of the library's many constants.
 */
public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, name + " " + params);
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
    }

    public static class Event {
        public static final String ADD_TO_CART = "add_to_cart";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
    }
}
