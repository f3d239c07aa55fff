/*
 * Opens one of three social-network pages from an activity. Each method first marks the
 * social-network suggestion as finished in SettingsGeneral and logs the click, then starts a view
 * intent aimed at the network's own app and, when no activity can handle it, opens the web page
 * instead. The state change and the log come before any launch, so both are recorded whichever
 * launch ends up running.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fr.renbevio.kanatown.activity.BaseActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Object to hold intent logic for each social network.
 */
@Singleton
public class SocialNetworkUtils {

    private Application mContext;
    private EventLogger mEventLogger;
    private SettingsGeneral mSettingsGeneral;

    @Inject
    public SocialNetworkUtils(Application app, EventLogger eventLogger, SettingsGeneral settingsGeneral) {
        mContext = app;
        mEventLogger = eventLogger;
        mSettingsGeneral =settingsGeneral;
    }

    public void goToFacebookPage(BaseActivity activity) {
        // Writes SN_SUGGEST_FINISHED, so hasSuggestedSocialNetwork returns true from now on and
        // the suggestion stays closed.
        mSettingsGeneral.removeSuggestSocialNetwork();
        mEventLogger.logFacebookClick();
        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = "fb://page/100000000000001";
            facebookIntent.setData(Uri.parse(facebookUrl));
            activity.startActivity(facebookIntent);
        } catch (ActivityNotFoundException e) {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = "https://www.facebook.com/samplestudy";
            facebookIntent.setData(Uri.parse(facebookUrl));
            activity.startActivity(facebookIntent);
        }
    }

    public void goToTwitterPage(BaseActivity activity) {
        mSettingsGeneral.removeSuggestSocialNetwork();
        mEventLogger.logTwitterClick();
        try {
            Intent twitterIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=SampleStudyApp"));
            activity.startActivity(twitterIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/SampleStudyApp")));
        }
    }

    public void goToInstagramPage(BaseActivity activity) {
        mSettingsGeneral.removeSuggestSocialNetwork();
        mEventLogger.logInstagramClick();
        Uri uri = Uri.parse("http://instagram.com/_u/SampleStudyApp");
        Intent like = new Intent(Intent.ACTION_VIEW, uri);

        // Limiting the intent to the app's package makes startActivity throw when that app is
        // missing, instead of letting a browser take the web-style URI, and that exception is what
        // leads to the fallback below.
        like.setPackage("com.instagram.android");

        try {
            activity.startActivity(like);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/SampleStudyApp")));
        }
    }
}
