/*
 * Holds the reading-practice settings in the private preference file KanaTownSharedPreferences:
 * session length, answer time limit, whether answers are checked without pressing enter, and six
 * switches choosing which hiragana and katakana groups a random session draws from. Each setting
 * is exposed as a LiveData built once in the constructor over the same preferences and key, while
 * the setters write straight to the preferences with apply(). getKanaMaxCount reads the current
 * values of the six switches and adds up how many kana they cover.
 */
package fr.renbevio.kanatown.utils;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.SharedPreferences;

import fr.renbevio.kanatown.livedata.SharedPrefBoolLiveData;
import fr.renbevio.kanatown.livedata.SharedPrefIntLiveData;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utils for settings used in the app through shared prefs.
 */
@Singleton
public class SettingsReading {

    // Keys
    private static final String PREF_NAME = "KanaTownSharedPreferences";
    /**
     * These strings are the names values are saved under; RANDOM_PRACTICE_LENGTH's stored spelling
     * differs from its constant name, and changing any key string leaves values already saved
     * under the old one unread.
     */
    private static final String TIME_LIMIT = "TIME_LIMIT";
    private static final String VALIDATE_ANSWER_WITHOUT_ENTER = "VALIDATE_ANSWER_WITHOUT_ENTER";
    private static final String RANDOM_PRACTICE_LENGTH = "RandomPraticeLength";
    /**
     * The six group keys are public so callers can pass them to setValueBoolean; the three
     * hiragana keys are stored without a HIRAGANA suffix.
     */
    public static final String RANDOM_MONOGRAPH_HIRAGANA = "RANDOM_MONOGRAPH";
    public static final String RANDOM_DIACRITIC_HIRAGANA = "RANDOM_DIACRITIC";
    public static final String RANDOM_DIAGRAPH_HIRAGANA = "RANDOM_DIAGRAPH";
    public static final String RANDOM_MONOGRAPH_KATAKANA = "RANDOM_MONOGRAPH_KATAKANA";
    public static final String RANDOM_DIACRITIC_KATAKANA = "RANDOM_DIACRITIC_KATAKANA";
    public static final String RANDOM_DIAGRAPH_KATAKANA = "RANDOM_DIAGRAPH_KATAKANA";

    // LiveData Values
    private LiveData<Integer> mRandomSessionLength;
    /**
     * Each is created in the constructor and returned as-is by its getter, so all callers observe
     * the same objects.
     */
    private LiveData<Integer> mTimeLimit;
    private LiveData<Boolean> mValidateAnswerWithoutEnter;
    private LiveData<Boolean> mRandomMonographHiragana;
    private LiveData<Boolean> mRandomDiacriticHiragana;
    private LiveData<Boolean> mRandomDiagraphHiragana;
    private LiveData<Boolean> mRandomMonographKatakana;
    private LiveData<Boolean> mRandomDiacriticKatakana;
    private LiveData<Boolean> mRandomDiagraphKatakana;

    // Constraints
    public static final int MAX_TIME_LIMIT = 10;
    public static final int MIN_TIME_LIMIT = 2;
    private SharedPreferences mPrefs;

    @Inject
    public SettingsReading(Context ctx) {
        mPrefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults count only while nothing is stored: 26 questions, a time limit of 11
        // (MAX_TIME_LIMIT + 1, one above the 2 to 10 range), every kana group switched on, and
        // validation still waiting for enter.
        mRandomSessionLength = new SharedPrefIntLiveData(mPrefs, RANDOM_PRACTICE_LENGTH, 26);
        mTimeLimit = new SharedPrefIntLiveData(mPrefs, TIME_LIMIT, MAX_TIME_LIMIT + 1);
        mRandomMonographHiragana = new SharedPrefBoolLiveData(mPrefs, RANDOM_MONOGRAPH_HIRAGANA, true);
        mRandomDiacriticHiragana = new SharedPrefBoolLiveData(mPrefs, RANDOM_DIACRITIC_HIRAGANA, true);
        mRandomDiagraphHiragana = new SharedPrefBoolLiveData(mPrefs, RANDOM_DIAGRAPH_HIRAGANA, true);
        mRandomMonographKatakana = new SharedPrefBoolLiveData(mPrefs, RANDOM_MONOGRAPH_KATAKANA, true);
        mRandomDiacriticKatakana = new SharedPrefBoolLiveData(mPrefs, RANDOM_DIACRITIC_KATAKANA, true);
        mRandomDiagraphKatakana = new SharedPrefBoolLiveData(mPrefs, RANDOM_DIAGRAPH_KATAKANA, true);
        mValidateAnswerWithoutEnter = new SharedPrefBoolLiveData(mPrefs, VALIDATE_ANSWER_WITHOUT_ENTER, false);
    }

    public LiveData<Integer> getRandomSessionLength() {
        return mRandomSessionLength;
    }

    /**
     * Save config for kana questions count for random session.
     *
     * @param sessionLength count of questions
     */
    public void setRandomSessionLength(int sessionLength) {
        // Any int is stored as given, including 0 or a length larger than getKanaMaxCount.
        mPrefs.edit().putInt(RANDOM_PRACTICE_LENGTH, sessionLength).apply();
    }

    public LiveData<Integer> getTimeLimit() {
        return mTimeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        mPrefs.edit().putInt(TIME_LIMIT, timeLimit).apply();
    }

    public LiveData<Boolean> getRandomMonographHiragana() {
        return this.mRandomMonographHiragana;
    }

    public void setRandomMonographHiragana(boolean on) {
        mPrefs.edit().putBoolean(RANDOM_MONOGRAPH_HIRAGANA, on).apply();
    }

    public LiveData<Boolean> getRandomDiacriticHiragana() {
        return mRandomDiacriticHiragana;
    }

    public void setRandomDiacriticHiragana(boolean on) {
        mPrefs.edit().putBoolean(RANDOM_DIACRITIC_HIRAGANA, on).apply();
    }

    public LiveData<Boolean> getRandomDiagraphHiragana() {
        return mRandomDiagraphHiragana;
    }

    /**
     * Adds the size of each enabled group for both scripts: 46 monographs, 25 diacritics, 33
     * digraphs. With all six switches on the result is 2 × (46 + 25 + 33) = 208; with only
     * hiragana monographs and katakana diacritics on it is 46 + 25 = 71; with all off it is 0.
     * Each switch is read through its LiveData's current value at the moment of the call.
     */
    public int getKanaMaxCount() {
        int count = 0;
        if (getRandomMonographHiragana().getValue()) {
            count += 46;
        }
        if (getRandomDiacriticHiragana().getValue()) {
            count += 25;
        }
        if (getRandomDiagraphHiragana().getValue()) {
            count += 33;
        }
        if (getRandomMonographKatakana().getValue()) {
            count += 46;
        }
        if (getRandomDiacriticKatakana().getValue()) {
            count += 25;
        }
        if (getRandomDiagraphKatakana().getValue()) {
            count += 33;
        }
        return count;
    }

    /**
     * Writes any boolean key, such as one of the public group keys, so a caller holding a key can
     * toggle a group without picking the matching dedicated setter.
     */
    public void setValueBoolean(String key, boolean on) {
        mPrefs.edit().putBoolean(key, on).apply();
    }

    public void setRandomDiagraphHiragana(boolean on) {
        mPrefs.edit().putBoolean(RANDOM_DIAGRAPH_HIRAGANA, on).apply();
    }

    public LiveData<Boolean> getRandomMonographKatakana() {
        return this.mRandomMonographKatakana;
    }

    public void setRandomMonographKatakana(boolean on) {
        mPrefs.edit().putBoolean(RANDOM_MONOGRAPH_KATAKANA, on).apply();
    }

    public LiveData<Boolean> getRandomDiacriticKatakana() {
        return mRandomDiacriticKatakana;
    }

    public void setRandomDiacriticKatakana(boolean on) {
        mPrefs.edit().putBoolean(RANDOM_DIACRITIC_KATAKANA, on).apply();
    }

    public LiveData<Boolean> getRandomDiagraphKatakana() {
        return mRandomDiagraphKatakana;
    }

    public void setRandomDiagraphKatakana(boolean on) {
        mPrefs.edit().putBoolean(RANDOM_DIAGRAPH_KATAKANA, on).apply();
    }

    public LiveData<Boolean> getValidateAnswerWithoutEnter() {
        return mValidateAnswerWithoutEnter;
    }

    public void setValidateAnswerWithoutEnter(boolean on) {
        mPrefs.edit().putBoolean(VALIDATE_ANSWER_WITHOUT_ENTER, on).apply();
    }
}
