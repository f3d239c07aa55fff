/*
 * Binds one KTWord to a layout. Kana, kanji and romaji come as SpannableStrings from the word's
 * WithSpecial methods, and the description and grammar tag are resolved against the stored
 * Context. Kanji is shown only when the SettingsSRS kanji setting is on and the word's raw kanji
 * is non-empty; romaji follows its setting alone.
 */
package fr.renbevio.kanatown.binding;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.SpannableString;
import android.text.TextUtils;

import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.utils.SettingsSRS;

public class WordViewModel extends BaseObservable {
    private Context mContext;
    private KTWord mWord;
    private SettingsSRS mSettingsSRS;

    public WordViewModel(final Context context,
                         final KTWord word,
                         final SettingsSRS settingsSRS){
        mContext = context;
        mWord = word;
        mSettingsSRS = settingsSRS;
    }

    public SpannableString getKana(){
        return mWord.getKanaWithSpecial(mContext);
    }

    public SpannableString getKanji(){
        return mWord.getKanjiWithSpecial(mContext);
    }

    public SpannableString getRomaji(){
        return mWord.getRomajiWithSpecial(mContext);
    }

    public String getDescription(){
        return mWord.getDescription(mContext);
    }

    @Bindable
    public boolean getKanjiVisible(){
        return mSettingsSRS.getShowKanji().getValue()
                && !TextUtils.isEmpty(mWord.realmGet$kanji());
    }

    @Bindable
    public boolean getRomajiVisible(){
        return mSettingsSRS.getShowRomaji().getValue();
    }

    public String getGrammarTag(){
        String res = mWord.getGrammarTag(mContext);
        // Fall back to the parent vocab's tag when the word has none
        if (TextUtils.isEmpty(res))
            res = mWord.getParentVocab().getGrammarTag(mContext);

        return res;
    }

    /**
     * Asks the word only, so it can return false while getGrammarTag still returns the parent
     * vocab's tag.
     */
    public boolean getHasGrammarTag(){
        return mWord.hasGrammarTag();
    }

}
