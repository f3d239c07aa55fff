/*
 * Wraps a TextToSpeech engine so that Japanese text is spoken only after the engine reports a
 * Japanese voice. The constructor starts the engine, and its init callback looks for a Japanese
 * locale, first among the available languages on API 21 and later, otherwise by probing ja-JP,
 * then sets the two flags that readJapanese checks before speaking. An optional listener receives
 * the init status, forced to -1 when Japanese is unavailable.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;
import java.util.Set;

public class TextToSpeechUtil{

    private static final String TAG = "TextToSpeechUtil";
    // ISO 639-2 language code for Japanese
    private static final String JPN_ISO3 = "jpn";

    private TextToSpeech mTTS;
    private Locale mJapanLocale;
    // Does the device support Japanese TTS ?
    private boolean mTTSAvailable = false;
    private boolean mTTSInitialized = false;

    public TextToSpeechUtil(Context context){
        this(context, null);
    }

    /**
     * Engine setup is asynchronous, so readJapanese does nothing until onInit has run. The
     * caller's listener is called only when the engine itself reports SUCCESS.
     */
    public TextToSpeechUtil(Context context, @Nullable final TextToSpeech.OnInitListener onInitListener){
        mTTS = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // This is set whatever the status, and readJapanese checks this flag together
                // with mTTSAvailable.
                mTTSInitialized = true;
                if (i == TextToSpeech.SUCCESS) {
                    mJapanLocale = null;
                    Set<Locale> availableLanguages = null;
                    try {
                        // getAvailableLanguages exists from API 21; a null set, on older devices
                        // or after a logged exception, falls back to the ja-JP probe below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                            availableLanguages = mTTS.getAvailableLanguages();
                        }
                    }
                    catch(Exception ex) {
                        Crashlytics.logException(ex);
                    }

                    if( availableLanguages != null) {
                        for (Locale loc : availableLanguages) {

                            // Several locales may correspond to Japanese; match them
                            // through their three-letter ISO language code.
                            if (loc.getISO3Language().equals(JPN_ISO3)) {
                                mJapanLocale = loc;
                                break;
                            }
                        }
                        mTTS.setLanguage(mJapanLocale);
                        // If no locale had the language code "jpn", mTTSAvailable stays false.
                        if (mJapanLocale != null) {
                            mTTSAvailable = true;
                        }
                    }
                    else{
                        try {
                            mJapanLocale = new Locale("ja","JP");
                            // An exact equality check, so LANG_AVAILABLE and
                            // LANG_COUNTRY_VAR_AVAILABLE also leave speech off.
                            if( mTTS.isLanguageAvailable(mJapanLocale) == TextToSpeech.LANG_COUNTRY_AVAILABLE ){
                                mTTS.setLanguage(mJapanLocale);
                                mTTSAvailable = true;
                            }
                        } catch ( Exception ex ){
                            mTTSAvailable = false;
                            i = -1;
                            Crashlytics.logException(ex);
                        }
                    }

                    if (onInitListener != null) {
                        if( !mTTSAvailable ) {
                            // The listener sees -1 even though the engine started, so callers can
                            // treat missing Japanese as a failed init. The pitch of 0.9 is set
                            // only when speech is possible and a listener was given, since this
                            // block sits inside the null check.
                            i = -1;
                        } else {
                            mTTS.setPitch(0.9f);
                        }
                        onInitListener.onInit(i);
                    }
                }
            }
        });
    }

    public void readJapanese(String speech){
        readJapanese(speech,null);
    }

    public void readJapanese(String speech, Bundle bundle){
        // QUEUE_FLUSH drops whatever is being spoken; API 21 and later use the overload with a
        // params bundle and the utterance id "japan", older versions use the one without them.
        if( mTTSInitialized && mTTSAvailable ){
            if( Build.VERSION.SDK_INT >= 21 )
                mTTS.speak(speech, TextToSpeech.QUEUE_FLUSH, bundle, "japan");
            else
                mTTS.speak(speech, TextToSpeech.QUEUE_FLUSH,null);
        }
    }

    public TextToSpeech getTTS(){ return mTTS;}

    /**
     * Releases the engine's resources.
     */
    public void shutdown(){
        if( mTTS != null ){
            mTTS.shutdown();
        }
    }

}
