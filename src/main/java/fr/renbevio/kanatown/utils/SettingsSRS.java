/*
 * Holds the spaced-repetition settings in the private preference file KT_SRS_PREFS and supplies
 * time helpers for review scheduling. Display and dialog flags, the last-update date, tutorial
 * completion and notification state are exposed as LiveData built in the constructor, while the
 * default audio state and the last practice time are read straight from the preferences. The
 * static helpers turn a review level into a day interval and a day count into an epoch timestamp
 * in the past, shifted by a 30-minute margin.
 */
package fr.renbevio.kanatown.utils;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.SharedPreferences;

import fr.renbevio.kanatown.livedata.SharedPrefBoolLiveData;
import fr.renbevio.kanatown.livedata.SharedPrefStringLiveData;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utils for settings used in the app through shared prefs.
 */
@Singleton
public class SettingsSRS {

    // Keys
    public static final String EVER_USED_SRS = "EVER_USED_SRS";
    private static final String SRS_NOTIFICATIONS = "SRS_NOTIFICATIONS";
    private static final String LAST_UPDATE = "LAST_UPDATE";
    private static final String SHOW_MOCK_DIALOG = "SHOW_MOCK_DIALOG";
    private static final String COMPLETE_TUTORIAL = "COMPLETE_TUTORIAL";
    private static final String SHOW_KANJI = "SHOW_KANJI";
    private static final String SHOW_ROMAJI = "SHOW_ROMAJI";
    private static final String SHOW_TRY_AGAIN_DIALOG = "SHOW_TRY_AGAIN_DIALOG";

    // LiveData
    private LiveData<Boolean> mShowKanji;
    private LiveData<Boolean> mShowRomaji;
    private LiveData<Boolean> mShowMockDialog;
    private LiveData<String> mLastUpdate;
    private LiveData<Boolean> mTutorialCompleted;
    private LiveData<Boolean> mSRSNotificationActive;
    private LiveData<Boolean> mShowTryAgainDialog;

    private SharedPreferences mPrefs;
    /**
     * Review intervals in days for levels 0 to 5, handed out by getDayRepeat.
     */
    public static final int DAY_REPEAT_0 = 1;
    public static final int DAY_REPEAT_1 = 2;
    public static final int DAY_REPEAT_2 = 4;
    public static final int DAY_REPEAT_3 = 8;
    public static final int DAY_REPEAT_4 = 15;
    public static final int DAY_REPEAT_5 = 30;
    /**
     * Declared long so products such as DAY_IN_MS * daysAgo are computed in long arithmetic; 30
     * days is 2,592,000,000 ms, beyond the int range.
     */
    public static final long DAY_IN_MS = 86400000;
    public static final String DEFAULT_AUDIO_STATE = "DEFAULT_AUDIO_STATE";
    public static final long MN_IN_MS = 60*1000;
    private static final String LAST_SRS_PRACTICE_DATE = "LAST_SRS_PRACTICE_DATE";

    @Inject
    public SettingsSRS(Application app) {
        mPrefs = app.getSharedPreferences("KT_SRS_PREFS", Context.MODE_PRIVATE);
        mShowKanji = new SharedPrefBoolLiveData(mPrefs, SHOW_KANJI, true);
        mShowRomaji = new SharedPrefBoolLiveData(mPrefs, SHOW_ROMAJI, true);
        mShowMockDialog = new SharedPrefBoolLiveData(mPrefs, SHOW_MOCK_DIALOG, true);
        // The default is today's date, formatted once when this object is built, so a process that
        // stays alive past midnight keeps the earlier date as its default.
        mLastUpdate = new SharedPrefStringLiveData(mPrefs, LAST_UPDATE, DateUtils.formatIsoDate(new Date()));
        mTutorialCompleted = new SharedPrefBoolLiveData(mPrefs, COMPLETE_TUTORIAL, false);
        mSRSNotificationActive = new SharedPrefBoolLiveData(mPrefs, SRS_NOTIFICATIONS, false);
        mShowTryAgainDialog = new SharedPrefBoolLiveData(mPrefs, SHOW_TRY_AGAIN_DIALOG, true);
    }

    public LiveData<Boolean> getShowKanji() {
        return mShowKanji;
    }

    public void setShowKanji(boolean show) {
        mPrefs.edit().putBoolean(SHOW_KANJI, show).apply();
    }

    public LiveData<Boolean> getShowRomaji() {
        return mShowRomaji;
    }

    public void setShowRomaji(boolean show) {
        mPrefs.edit().putBoolean(SHOW_ROMAJI, show).apply();
    }

    /**
     * Read directly rather than through LiveData; false when nothing is stored.
     */
    public boolean getDefaultAudioState() {
        return mPrefs.getBoolean(DEFAULT_AUDIO_STATE, false);
    }

    public void setDefaultAudioState(boolean on) {
        mPrefs.edit().putBoolean(DEFAULT_AUDIO_STATE, on).apply();
    }

    public LiveData<String> getLastUpdate() {
        return mLastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        mPrefs.edit().putString(LAST_UPDATE, lastUpdate).apply();
    }

    public LiveData<Boolean> hasCompletedTutorial() {
        return mTutorialCompleted;
    }

    public void setHasCompletedTutorial(boolean complete) {
        mPrefs.edit().putBoolean(COMPLETE_TUTORIAL, complete).apply();
    }

    public LiveData<Boolean> getSRSNotificationActive() {
        return mSRSNotificationActive;
    }

    public void setSRSNotificationActive(boolean activ) {
        mPrefs.edit().putBoolean(SRS_NOTIFICATIONS, activ).apply();
    }

    public void setLastSRSDateToNow() {
        // Stores wall-clock epoch milliseconds, the reference point getHoursSinceLastSRS measures
        // from.
        mPrefs.edit().putLong(LAST_SRS_PRACTICE_DATE, System.currentTimeMillis()).apply();
    }

    public long getHoursSinceLastSRS(){
        // With no stored time the default 0 makes the result the number of hours since the Unix
        // epoch, a very large value.
        long lastSrsDate = mPrefs.getLong(LAST_SRS_PRACTICE_DATE, 0l);
        long now = System.currentTimeMillis();
        // Integer division truncates toward zero: a practice 90 minutes ago gives 5,400,000 /
        // 3,600,000 = 1 hour, and a stored time 90 minutes ahead of the clock gives -1.
        return (now-lastSrsDate) / (60*60*1000);
    }

    public LiveData<Boolean> getShowTryAgainDialog() {
        return mShowTryAgainDialog;
    }

    public void setShowTryAgainDialog(boolean show) {
        mPrefs.edit().putBoolean(SHOW_TRY_AGAIN_DIALOG, show).apply();
    }

    /**
     * Returns the LiveData's current value rather than the LiveData itself, so the caller gets a
     * one-time reading and sees no later changes.
     */
    public Boolean getShowMockDialog() {
        return mShowMockDialog.getValue();
    }

    public void setShowMockDialog(boolean show) {
        mPrefs.edit().putBoolean(SHOW_MOCK_DIALOG, show).apply();
    }

    /**
     * Return the epoch time of the number of days ago wanted.
     *
     * @param daysAgo the days before now.
     *
     * @return a timestamp in millisecond.
     */
    public static long dateOfDaysAgo(int daysAgo) {
        // Example: daysAgo = 2 gives now − 172,800,000 + 1,800,000 ms, that is 47.5 hours before
        // now.
        return System.currentTimeMillis() - (DAY_IN_MS*daysAgo) + 30*MN_IN_MS; // Adding a 30 minutes margin.
    }

    public static long dateOfDaysAgoInHours(int daysAgo, int hours) {
        // Same as dateOfDaysAgo but moved forward by hours: daysAgo = 1 and hours = 6 give now +
        // 21,600,000 − 86,400,000 + 1,800,000 = now − 63,000,000 ms, that is 17.5 hours ago.
        return System.currentTimeMillis() + (hours*MN_IN_MS*60) - (DAY_IN_MS*daysAgo) + 30*MN_IN_MS; // Adding a 30 minutes margin.
    }

    /**
     * Maps levels 0 to 5 onto 1, 2, 4, 8, 15 and 30 days.
     */
    public static int getDayRepeat(int level) {
        switch (level) {
            case 0:
                return DAY_REPEAT_0;
            case 1:
                return DAY_REPEAT_1;
            case 2:
                return DAY_REPEAT_2;
            case 3:
                return DAY_REPEAT_3;
            case 4:
                return DAY_REPEAT_4;
            case 5:
                return DAY_REPEAT_5;
        }
        // Any level outside 0 to 5, negative or higher, falls back to the one-day interval.
        return DAY_REPEAT_0;
    }

}
