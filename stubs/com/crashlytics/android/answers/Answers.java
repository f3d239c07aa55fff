// Stand-in for Fabric Answers (analytics events): logs each event with android.util.Log and sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Each event is written to logcat at debug level as its class name and attributes.
 */
public class Answers {

    private static final String TAG = "Answers";
    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logRating(RatingEvent event) {
        log(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logLevelStart(LevelStartEvent event) {
        log(event);
    }

    public void logLevelEnd(LevelEndEvent event) {
        log(event);
    }

    private void log(AnswersEvent<?> event) {
        Log.d(TAG, event.toString());
    }
}
