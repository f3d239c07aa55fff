/*
 * Reads and writes app-wide flags and counters in the private preference file named PrefFile: the
 * social-network and rating suggestion states, the ad-free flag, a practice counter and a
 * migration state. Both suggestion states use one three-step int scale (never, now, finished),
 * each stored under its own key. The practice counter, the rating state and a stored first-launch
 * date feed shouldPromptRating, which decides whether the rating prompt may appear. The static
 * rating helpers build a throwaway instance over the same file, so their writes land where the
 * injected instance reads.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Utils for settings used in the app through shared prefs.
 */
@Singleton
public class SettingsGeneral {

    /**
     * Key for the migration state; getMigrationState returns V23_HAVE_TO_MIGRATE (0) until some
     * value is stored under it.
     */
    private static final String MIGRATION_STATE = "MIGRATION_STATE";
    public static int V23_HAVE_TO_MIGRATE = 0;
    public static int V23_SETTINGS_MIGRATED = 1;
    public static int V23_KANA_MIGRATED = 1;

    private static final String RATING_SUGGEST = "RATING_SUGGEST";
    private static final String SOCIAL_NETWORK_SUGGEST = "SOCIAL_NETWORK_SUGGEST";

    /**
     * One scale for both suggestion keys: 0 while nothing is stored, 1 after a set call, 2 after a
     * remove call.
     */
    public static final int SN_SUGGEST_NEVER = 0;
    public static final int SN_SUGGEST_NOW = 1;
    public static final int SN_SUGGEST_FINISHED = 2;
    public static final String AD_FREE = "AD_FREE";

    /**
     * Opened once in the constructor; every getter and setter in this class goes through it.
     */
    private SharedPreferences mPrefs;

    @Inject
    public SettingsGeneral(Application app) {
        // The setters use apply(), which updates this in-memory instance at once and writes to
        // disk in the background, so a read right after a set already sees the new value.
        mPrefs = app.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
    }

    public int getSocialNetworkSuggestState() {
        return mPrefs.getInt(SOCIAL_NETWORK_SUGGEST, SN_SUGGEST_NEVER);
    }

    public void setSuggestSocialNetworkNow() {
        mPrefs.edit().putInt(SOCIAL_NETWORK_SUGGEST, SN_SUGGEST_NOW).apply();
    }

    public void removeSuggestSocialNetwork() {
        mPrefs.edit().putInt(SOCIAL_NETWORK_SUGGEST, SN_SUGGEST_FINISHED).apply();
    }

    /**
     * True for both NOW and FINISHED, so once either setSuggestSocialNetworkNow or
     * removeSuggestSocialNetwork has run it stays true.
     */
    public boolean hasSuggestedSocialNetwork() {
        return getSocialNetworkSuggestState() != SN_SUGGEST_NEVER;
    }

    public void setAdFreeUser(boolean adFree) {
        mPrefs.edit().putBoolean(AD_FREE, adFree).apply();
    }

    public boolean isAdFreeUser() {
        return mPrefs.getBoolean(AD_FREE, false);
    }

    /**
     * Increase the stored practice count by one.
     */
    public void incPracticeCount() {
        // With nothing stored the count starts at 0, so the first call stores 1.
        int practiceCount = getPracticeCount();
        practiceCount++;
        mPrefs.edit().putInt("PracticeCount", practiceCount).apply();
    }

    public int getPracticeCount() {
        return mPrefs.getInt("PracticeCount", 0);
    }

    /**
     * Prompt only if rating was never suggested, the practice count is at least 10, wifi is connected
     * and the first launch happened at least 3 days ago.
     *
     * @param ctx the activity context
     * @return true if should prompt
     */
    public boolean shouldPromptRating(Context ctx) {
        String firstLaunchDateStr = mPrefs.getString("FirstLaunchDate", "");
        Date firstLaunchDate = Utils.stringToDate(firstLaunchDateStr);
        Date now = new Date();
        DateTime firstLaunchDateTime = new DateTime(firstLaunchDate);
        DateTime currentDateTime = new DateTime(now);
        // Days.daysBetween counts whole days only, so a first launch 2 days and 23 hours ago gives
        // 2 and fails the 3-day test below, while a first-launch date later than now gives a
        // negative count.
        Days daysBetween = Days.daysBetween(firstLaunchDateTime, currentDateTime);
        int daysSinceFirstLaunched = daysBetween.getDays();

        // Any non-zero rating state, NOW as well as FINISHED, blocks the prompt, so calling
        // setSuggestRating alone is enough to stop it from showing again.
        return getSuggestRatingState() == SettingsGeneral.SN_SUGGEST_NEVER
                && getPracticeCount() >= 10 && Utils.isWifiConnected(ctx) && daysSinceFirstLaunched >= 3;
    }

    public void setSuggestRating() {
        mPrefs.edit().putInt(RATING_SUGGEST, SN_SUGGEST_NOW).apply();
    }

    public void removeSuggestRating() {
        mPrefs.edit().putInt(RATING_SUGGEST, SN_SUGGEST_FINISHED).apply();
    }

    /**
     * For callers without the injected instance: casts the application context to Application and
     * writes through a fresh SettingsGeneral, which opens the same PrefFile as the shared one.
     */
    public static void setSuggestRating(Context ctx) {
        new SettingsGeneral((Application) ctx.getApplicationContext()).setSuggestRating();
    }

    public static void removeSuggestRating(Context ctx) {
        new SettingsGeneral((Application) ctx.getApplicationContext()).removeSuggestRating();
    }

    public int getSuggestRatingState() {
        return mPrefs.getInt(RATING_SUGGEST, SettingsGeneral.SN_SUGGEST_NEVER);
    }

    public int getMigrationState() {
        return mPrefs.getInt(MIGRATION_STATE, V23_HAVE_TO_MIGRATE);
    }

}
