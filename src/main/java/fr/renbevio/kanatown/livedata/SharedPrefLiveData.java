/*
 * Exposes one SharedPreferences entry as LiveData, read through the subclass's getValueFromPrefs.
 * While observers are active, a change listener pushes every write to the key into the LiveData.
 * While inactive, getValue reads the store directly, so callers do not get a cached value.
 */
package fr.renbevio.kanatown.livedata;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;

/**
 * Mirrors one SharedPreferences key. It follows the stored value while observed, and reads it
 * when asked while nothing observes it.
 */
public abstract class SharedPrefLiveData<T> extends LiveData<T> {
    protected SharedPreferences mPrefs;
    protected final String mKey;
    protected final T DEFAULT_VALUE;


    public SharedPrefLiveData(SharedPreferences sp, String key, T defaultValue) {
        mPrefs = sp;
        mKey = key;
        DEFAULT_VALUE = defaultValue;
        // Seeds a value before onActive first reads the store; setValue must run on the main
        // thread, so construct this there.
        setValue(defaultValue);
    }

    @Override
    public T getValue() {
        return hasActiveObservers() ? super.getValue() : getValueFromPrefs();
    }

    @Override
    public void onActive() {
        super.onActive();
        setValue(getValueFromPrefs());
        mPrefs.registerOnSharedPreferenceChangeListener(mPrefsChangeListener);
    }

    @Override
    public void onInactive() {
        mPrefs.unregisterOnSharedPreferenceChangeListener(mPrefsChangeListener);
        super.onInactive();
    }

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, and the same
     * instance must be passed to unregister.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener
            mPrefsChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

                @Override
                public void onSharedPreferenceChanged
                        (SharedPreferences sharedPreferences, String key) {
                    if (mKey.equals(key)) {
                        setValue(getValueFromPrefs());
                    }
                }
            };

    abstract T getValueFromPrefs();
}
