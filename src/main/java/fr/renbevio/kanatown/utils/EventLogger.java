/*
 * Injectable counterpart of EventLogUtils that holds the Application and a FirebaseAnalytics
 * instance, so callers pass no Context. Rating, checkout and purchase logging follow the same
 * steps as in EventLogUtils: Answers events inside try blocks that report to Crashlytics, plus
 * Firebase events for checkout and for successful purchases. Practice start and end go only to
 * Firebase, as "start_practice" and "end_practice", carrying the practice's mock flag and type.
 * Social-network actions share one "social_network" event name.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Purchase;
import fr.renbevio.kanatown.model.database.KTBundle;

import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EventLogger {

    /**
     * The Application context lives as long as the process, so holding it in a singleton keeps no
     * Activity alive.
     */
    private Application mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    public EventLogger(Application context) {
        mContext = context;
        // Fetched once here. logStartCheckout still calls getInstance itself, while the other
        // methods reuse this field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logRating(float rating) {
        try {
            // Same scaling as EventLogUtils: 4.5 becomes 45.
            Answers.getInstance().logRating(new RatingEvent().putRating((int) (rating * 10)));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void logStartCheckout(KTBundle bundle) {

        SharedPreferences prefs = mContext.getSharedPreferences(Constants.GENERAL_PREFS_NAME, mContext.MODE_PRIVATE);
        // Defaults to "" when no first-launch date was ever stored.
        String firstLaunchDate = prefs.getString(Constants.FIRST_LAUNCH_DATE, "");

        try {
            StartCheckoutEvent event = new StartCheckoutEvent();
            event
                .putCustomAttribute("item", bundle.getName(mContext))
                .putCurrency(Currency.getInstance(Locale.getDefault()))
                .putCustomAttribute("country", mContext.getResources().getConfiguration().locale.getDisplayCountry());

            event.putCustomAttribute("first_launch", firstLaunchDate);

            Answers.getInstance().logStartCheckout(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundle.getId());
        firebaseBundle.putString("country", mContext.getResources().getConfiguration().locale.getDisplayCountry());
        firebaseBundle.putString("first_launch", firstLaunchDate);
        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, firebaseBundle);
    }

    public void logPurchaseBundle(KTBundle bundle, IabResult result, Purchase purchase, boolean success) {

        SharedPreferences prefs = mContext.getSharedPreferences(Constants.GENERAL_PREFS_NAME, mContext.MODE_PRIVATE);
        String firstLaunchDate = prefs.getString(Constants.FIRST_LAUNCH_DATE, "");

        String purchaseId;
        String orderId;

        // With no Purchase object, the item id falls back to the bundle's product id and the order
        // id to "unknown".
        if (purchase != null) {
            purchaseId = purchase.getSku();
            orderId = purchase.getOrderId();
        } else {
            purchaseId = bundle.getProductID();
            orderId = "unknown";
        }

        try {
            final PurchaseEvent event = new PurchaseEvent();
            event
                .putItemId(purchaseId)
                .putSuccess(success)
                .putCustomAttribute("order_id", orderId)
                .putItemName(bundle.getName(mContext))
                .putCurrency(Currency.getInstance(Locale.getDefault()))
                .putCustomAttribute("country", mContext.getResources().getConfiguration().locale.getDisplayCountry());

            event.putCustomAttribute("first_launch", firstLaunchDate);
            Answers.getInstance().logPurchase(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Only successful purchases reach Firebase.
        if (success) {
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundle.getId());
            firebaseBundle.putString("bundle_name", bundle.getNameEn());
            firebaseBundle.putString("country", mContext.getResources().getConfiguration().locale.getDisplayCountry());
            firebaseBundle.putString("first_launch", firstLaunchDate);
            firebaseBundle.putString("order_id", orderId);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, firebaseBundle);
        }
    }

    public void logStartSRSPractice(IntentHelper.PracticeParam practiceParam, int itemsCount) {
        try {
            Bundle bundle = new Bundle();
            // A null practiceParam throws inside the try and goes to Crashlytics instead of the
            // caller.
            bundle.putBoolean("isMock", practiceParam.isMock);
            bundle.putInt("type", practiceParam.type);
            bundle.putInt("count", itemsCount);
            mFirebaseAnalytics.logEvent("start_practice", bundle);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void logEndSRSPractice(IntentHelper.PracticeParam practiceParam, int index, int goodAnswers, int badAnswers,
                                  int itemsCount) {
        try {
            // Raw counts are sent with no score computed. Bad answers go under the key "bad",
            // while good answers use "good_answers".
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMock", practiceParam.isMock);
            bundle.putInt("type", practiceParam.type);
            bundle.putInt("count", itemsCount);
            bundle.putInt("good_answers", goodAnswers);
            bundle.putInt("bad", badAnswers);
            bundle.putInt("index", index);
            mFirebaseAnalytics.logEvent("end_practice", bundle);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void logDismissSocialNetwork() {
        // These calls are not wrapped in try, so an exception from Firebase reaches the caller.
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "dismiss");
        mFirebaseAnalytics.logEvent("social_network", firebaseBundle);
    }

    public void logFacebookClick() {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "facebook");
        mFirebaseAnalytics.logEvent("social_network", firebaseBundle);
    }

    public void logTwitterClick() {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "twitter");
        mFirebaseAnalytics.logEvent("social_network", firebaseBundle);
    }

    public void logInstagramClick() {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "instagram");
        mFirebaseAnalytics.logEvent("social_network", firebaseBundle);
    }

}
