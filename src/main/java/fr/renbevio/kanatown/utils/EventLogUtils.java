/*
 * Static analytics helpers that take a Context on each call. Most methods build an Answers event
 * inside a try block and pass any exception to Crashlytics.logException, so a failing Answers call
 * does not reach the caller. Checkout, purchase and social-network methods also or only send
 * Firebase Analytics events, and those calls sit outside any try. Checkout and purchase events
 * attach the first-launch date read from the general preferences.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Purchase;
import fr.renbevio.kanatown.model.database.KTBundle;

import java.util.Currency;
import java.util.Locale;

// TODO => Update method signature use in EventLogger and delete this class
@Deprecated
public class EventLogUtils {

    public static void logRating(Context ctx, float rating) {
        try {
            // The rating is scaled by 10 and truncated, so 4.5 becomes 45 and 3.99 becomes 39.
            Answers.getInstance().logRating(new RatingEvent().putRating((int) (rating * 10)));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void logStartCheckout(Context ctx, KTBundle bundle) {

        SharedPreferences prefs = ctx.getSharedPreferences(Constants.GENERAL_PREFS_NAME, ctx.MODE_PRIVATE);
        // Defaults to "" when no first-launch date was ever stored.
        String firstLaunchDate = prefs.getString(Constants.FIRST_LAUNCH_DATE, "");

        try {
            StartCheckoutEvent event = new StartCheckoutEvent();
            // Currency.getInstance throws IllegalArgumentException for a default locale with no
            // country, such as a language-only locale. The catch then drops the whole Answers
            // event.
            event
                .putCustomAttribute("item", bundle.getName(ctx))
                .putCurrency(Currency.getInstance(Locale.getDefault()))
                .putCustomAttribute("country", ctx.getResources().getConfiguration().locale.getDisplayCountry());

            event.putCustomAttribute("first_launch", firstLaunchDate);

            Answers.getInstance().logStartCheckout(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // This block is outside the try, so an exception here reaches the caller. It sends the
        // bundle id rather than its display name.
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundle.getId());
        firebaseBundle.putString("country", ctx.getResources().getConfiguration().locale.getDisplayCountry());
        firebaseBundle.putString("first_launch", firstLaunchDate);
        FirebaseAnalytics.getInstance(ctx).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, firebaseBundle);
    }

    public static void logPurchaseBundle(Context ctx, KTBundle bundle, IabResult result, Purchase purchase, boolean success) {

        SharedPreferences prefs = ctx.getSharedPreferences(Constants.GENERAL_PREFS_NAME, ctx.MODE_PRIVATE);
        String firstLaunchDate = prefs.getString(Constants.FIRST_LAUNCH_DATE, "");

        String purchaseId;
        String orderId;

        // With no Purchase object, the item id falls back to the bundle's product id and the order
        // id to the literal "unknown".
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
                .putItemName(bundle.getName(ctx))
                .putCurrency(Currency.getInstance(Locale.getDefault()))
                .putCustomAttribute("country", ctx.getResources().getConfiguration().locale.getDisplayCountry());

            event.putCustomAttribute("first_launch", firstLaunchDate);
            Answers.getInstance().logPurchase(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Only successful purchases go to Firebase. Failed ones are recorded in Answers alone,
        // with success set to false.
        if (success) {
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundle.getId());
            firebaseBundle.putString("bundle_name", bundle.getNameEn());
            firebaseBundle.putString("country", ctx.getResources().getConfiguration().locale.getDisplayCountry());
            firebaseBundle.putString("first_launch", firstLaunchDate);
            firebaseBundle.putString("order_id", orderId);
            FirebaseAnalytics.getInstance(ctx).logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, firebaseBundle);
        }
    }

    public static void logTutorial(Context ctx, int page) {
        try {
            final ContentViewEvent event = new ContentViewEvent();
            event
                .putContentName("tutorial")
                .putContentId("page-" + page)
                .putCustomAttribute("country", ctx.getResources().getConfiguration().locale.getCountry());
            Answers.getInstance().logContentView(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void logStartSRSPractice(Context ctx, int countRecto) {
        try {
            final LevelStartEvent event = new LevelStartEvent();
            event
                .putLevelName("SRS")
                .putCustomAttribute("count", countRecto)
                .putCustomAttribute("country", ctx.getResources().getConfiguration().locale.getCountry());
            Answers.getInstance().logLevelStart(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void logEndSRSPractice(Context ctx, int index, int goodAnswers, int badAnswers,
                                         int countRecto) {
        try {
            final LevelEndEvent event = new LevelEndEvent();
            event
                .putLevelName("SRS")
                .putScore(100 * ((float) goodAnswers / countRecto))
                .putCustomAttribute("index", index)
                .putCustomAttribute("goodAnswers", goodAnswers)
                .putCustomAttribute("badAnswers", badAnswers)
                .putCustomAttribute("count", countRecto)
                .putCustomAttribute("country", ctx.getResources().getConfiguration().locale.getCountry());
            Answers.getInstance().logLevelEnd(event);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * All four social-network methods log the same "social_network" event name and differ only in
     * the "action" value.
     */
    public static void logDismissSocialNetwork(Context ctx) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "dismiss");
        FirebaseAnalytics.getInstance(ctx).logEvent("social_network", firebaseBundle);
    }

    public static void logFacebookClick(Context ctx) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "facebook");
        FirebaseAnalytics.getInstance(ctx).logEvent("social_network", firebaseBundle);
    }

    public static void logTwitterClick(Context ctx) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "twitter");
        FirebaseAnalytics.getInstance(ctx).logEvent("social_network", firebaseBundle);
    }

    public static void logInstagramClick(Context ctx) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("action", "instagram");
        FirebaseAnalytics.getInstance(ctx).logEvent("social_network", firebaseBundle);
    }

}
