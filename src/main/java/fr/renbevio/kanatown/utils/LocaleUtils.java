package fr.renbevio.kanatown.utils;

import android.content.Context;
import android.text.TextUtils;

import fr.renbevio.kanatown.model.legacy.OldTranslatable;

import java.util.List;
import java.util.Locale;

/**
 * Helper to manage translatable Contents
 *
 */
public class LocaleUtils {

    private static final String DEFAULT_LNG = "en";

    /**
     * Returns the text based on current locale,
     * if locale is french, return the french text otherwise the english text
     * @param ctx The context
     * @param enText The text translated in english
     * @param frText The text translated in french
     * @return The text corresponding to current local lang
     */
    public static String getTextLocal(Context ctx, String enText, String frText) {
        String defaultLanguage;
        Locale current = ctx.getResources().getConfiguration().locale;
        String lng = current.getLanguage().toLowerCase();
        // Only the language part is compared, so a device set to "fr-CA" gets the French text. Any
        // other language gets English.
        if (TextUtils.equals(lng, "fr")) {
            defaultLanguage = frText;
        } else {
            defaultLanguage = enText;
        }
        return defaultLanguage;
    }

    /**
     * Return the text in the list of translated item corresponding to current local lang. Return
     * english by default, and if no english translation is found returns the first item
     *
     * @param ctx The context to access local
     * @param translatableList The list of translatable items
     * @return The corresponding text or english by default
     */
    public static String getTextLocal(Context ctx,
        List<OldTranslatable> translatableList) {

        //Nothing to translate, return empty string
        if (translatableList == null || translatableList.isEmpty()) {
            // A null or empty list gives an empty string, never null.
            return "";
        }

        String content = null;

        Locale current = ctx.getResources().getConfiguration().locale;
        for(OldTranslatable trad : translatableList){
            // Only the device language is lowercased, so entries must store lang in lowercase to
            // match. The first exact match wins.
            if (TextUtils.equals(current.getLanguage().toLowerCase(), trad.lang)){
                //The view is in the current language
                return trad.content;

            }else if (TextUtils.equals(DEFAULT_LNG, trad.lang)){
                //Wil show up by default if views language is not translated
                content = trad.content;
            }
        }

        // An English entry with empty content counts as missing. Example: with the device in "de",
        // [ja, en] gives en, while [ja, es] gives ja.
        if (TextUtils.isEmpty(content)){
            //Views is in a language that is not in the list
            return translatableList.get(0).content;
        }else{
            //Shows up in english by default
            return content;
        }
    }


    /**
     * Return the text in the list of translated item corresponding which is english or the first of list
     *
     * @param translatableList The list of translatable items
     * @return The corresponding text or english by default
     */
    public static String getTextDefaultLocal(
            List<OldTranslatable> translatableList) {

        if (translatableList == null || translatableList.isEmpty()) {
            return "";
        }

        // The first English entry wins here, whereas getTextLocal keeps the last one.
        for(OldTranslatable trad : translatableList){
        //Will show up in english by default
            if (TextUtils.equals(DEFAULT_LNG, trad.lang)){

                return trad.content;
            }
        }

        // The first item is returned even when its content is null.
        return translatableList.get(0).content;
    }

}
