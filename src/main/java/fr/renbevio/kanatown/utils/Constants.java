/*
 * Shared keys and codes: preference file names and the keys read from them, the thresholds for the
 * rating prompt, and request codes 0, 1 and 2, which are distinct from each other.
 */
package fr.renbevio.kanatown.utils;

public class Constants {

    // SharedPrefs
    public static final String GENERAL_PREFS_NAME = "PrefFile";
    public static final String SRS_PREF_NAME = "KT_SRS_PREFS";
    public static final String VERSION = "VERSION";
    public static final String VERSION_NUMBER = "VERSION_NUMBER";
    public static final String FULL_UPDATE = "FullUpdate";
    public static final String FIRST_LAUNCH_DATE = "FirstLaunchDate";

    public static final String MAX_MASTER_HIRAGANA = "MaxMasteredHiragana";
    public static final String MAX_MASTER_KATAKANA = "MaxMasteredKatakana";
    public static final String TUTORIAL_DONE = "TutorialDone";
    /**
     * Read by ActionCardManager.refactorToPrefs to decide whether the rating suggestion gets
     * migrated.
     */
    public static final String RATING_ASKED = "RatingAsked";

    // Rating
    public static final String PRACTICE_COUNT = "PracticeCount";
    /**
     * Day and practice counts before a rating prompt. Their use is outside these files.
     */
    public static final int DAYS_BEFORE_RATING = 3;
    public static final int PRACTICE_COUNT_BEFORE_RATING = 10;

    // Request Code
    public static final int PRACTICE_REQUEST_CODE = 0;
    public static final int RATING_CODE = 1;
    public static final int SOCIAL_NETWORK_SUGGEST_CODE = 2;

}
