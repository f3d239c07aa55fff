/*
 * Presents one KTVocab to data-binding layouts: its first word's kana, kanji and romaji, its score
 * data, its descriptions, its JLPT level, and visibility flags driven by SettingsSRS. Every score
 * getter goes through mVocab.getVocabScore(), so the vocab must carry a score item. The static
 * BindingAdapters map booleans to View visibility, draw the level text with or without
 * strike-through, and hand an SRSItem to SRSLevelView. The fields are protected so that subclasses
 * can reach them.
 */
package fr.renbevio.kanatown.binding;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.adapter.VocabDetailAdapter;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.utils.DateUtils;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.Utils;
import fr.renbevio.kanatown.views.SRSLevelView;

public class VocabViewBinding extends BaseObservable {
    protected KTVocab mVocab;
    protected Context mContext;
    protected SettingsSRS mSettingsSRS;
    /**
     * Set only by the four-argument constructor and null otherwise.
     */
    protected VocabDetailAdapter.OnSpeakListener mListener;

    public VocabViewBinding(final Context context,
                             final KTVocab vocab,
                             final SettingsSRS settingsSRS
    ){
        mContext = context;
        mVocab = vocab;
        mSettingsSRS = settingsSRS;
    }

    public VocabViewBinding(final Context context,
                            final KTVocab vocab,
                            final SettingsSRS settingsSRS,
                            final VocabDetailAdapter.OnSpeakListener listener
    ){
        this(context, vocab, settingsSRS);
        mListener = listener;
    }

    public String getKana(){
        // A null or empty word list gives the "--" placeholder; otherwise the first word is used.
        // getDescription and getDescriptionVisible read the first word without this check, so they
        // need at least one word.
        if (mVocab.realmGet$words() == null || mVocab.realmGet$words().size() <= 0){
            return "--";
        }else{
            return ((KTWord) mVocab.realmGet$words().get(0)).realmGet$kana();
        }
    }


    public SRSItem getSRSItem(){
        return  mVocab.getVocabScore();
    }

    public String getKanji(){
        if (mVocab.realmGet$words() == null || mVocab.realmGet$words().size() <= 0){
            return "--";
        }else{
            return ((KTWord) mVocab.realmGet$words().get(0)).realmGet$kanji();
        }
    }

    public String getRomaji(){
        if (mVocab.realmGet$words() == null || mVocab.realmGet$words().size() <= 0){
            return "--";
        }else{
            return ((KTWord) mVocab.realmGet$words().get(0)).realmGet$romaji();
        }
    }

    @Bindable
    public boolean getSRSActive(){
        return mVocab.getVocabScore().getSRSActive();
    }

    @Bindable
    public KTVocab getVocab(){
        return mVocab;
    }

    @Bindable
    public boolean getKanjiVisible(){
        // With no words getKanji returns "--", which is not empty, so in that case the result
        // follows the setting alone.
        return mSettingsSRS.getShowKanji().getValue()
                && !TextUtils.isEmpty(getKanji());
    }

    @Bindable
    public boolean getRomajiVisible(){
        return mSettingsSRS.getShowRomaji().getValue();
    }

    public int getSRSColor(){
        return Utils.getSRSColor(
                mContext, mVocab.getVocabScore()
        );
    }

    public Drawable getSRSCircleBackground(){
        // mutate() gives this drawable its own state, so setting the color does not change other
        // views that use bg_circle_level.
        final GradientDrawable background =
                (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_circle_level).mutate();
        background.setColor(getSRSColor());
        return  background;
    }

    @BindingAdapter("visibility")
    public static void setVisibility(final View tv,
                                     final boolean display){
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        if (display) tv.setVisibility(View.VISIBLE);
        else tv.setVisibility(View.GONE);
    }

    @BindingAdapter("app:text_level")
    public static void setTextLevel(final TextView tv,
                                    final KTVocab vocab){
        // An active score shows its successive count and clears only the strike-through bit,
        // keeping the other paint flags; an inactive one shows the upper-cased srs label struck
        // through.
        if (vocab.getVocabScore().getSRSActive()){
            tv.setText(String.valueOf(vocab.getVocabScore().realmGet$successive()));
            tv.setPaintFlags(tv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }else{
            tv.setText(tv.getContext().getString(R.string.srs).toUpperCase());
            tv.setPaintFlags(tv.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public String getMainDescription(){
        return mVocab.getDescription(mContext);
    }

    public boolean getMainDescriptionVisible(){
        return !TextUtils.isEmpty(mVocab.getDescription(mContext));
    }

    public String getDescription(){
        return ((KTWord) mVocab.realmGet$words().get(0)).getDescription(mContext);
    }

    public boolean getDescriptionVisible(){
        return !TextUtils.isEmpty(((KTWord) mVocab.realmGet$words().get(0)).getDescription(mContext));
    }

    public String getBadAnswers(){
        return String.valueOf(mVocab.getVocabScore().realmGet$negative());
    }

    public String getGoodAnswers(){
        return String.valueOf(mVocab.getVocabScore().realmGet$positive());
    }

    public boolean getHasInfo(){
        // True when the vocab has a description or more than one word; two words give true even
        // with an empty description.
        return getMainDescriptionVisible()
                || mVocab.realmGet$words().size() > 1;
    }

    public boolean getOGOMessageVisible(){
        return mVocab.getMainWord().isSpecialWord();
    }
    public String getOGOMessage(){
        return "TODO";
    }

    public boolean getUseKanji(){
        // True when the first word has no kanji or the main word is flagged use_kanji; with no
        // words "--" is not empty, so the main word's flag decides.
        return TextUtils.isEmpty(getKanji())
                || mVocab.getMainWord().realmGet$use_kanji();
    }

    public String getUseKanjiMessage(){
        return mContext.getString(R.string.written_without_kanji);
    }

    public String getLastSessionDate(){
        // A last_SRS_date of 0 means never practiced; any other value is made into a
        // human-readable date and put into the last_practice_ template.
        return mVocab.getVocabScore().realmGet$last_SRS_date() != 0 ?
                String.format(
                        mContext.getString(R.string.last_practice_),
                        DateUtils.formatHumanDate(mContext, mVocab.getVocabScore().realmGet$last_SRS_date())
                )
                : mContext.getString(R.string.never_practiced);
    }

    public String getNextSessionDate(){
        return mVocab.getVocabScore().getNextSessionDate(mContext);
    }

    /**
     * Returns the View visibility constant itself instead of a boolean.
     */
    public int getCriticalVisibility(){
        return mVocab.getVocabScore().isCritical() ? View.VISIBLE : View.GONE;
    }

    public String getJLPTText(){
        return mVocab.realmGet$jlpt_lvl();
    }

    public boolean hasJLPT(){
        return !TextUtils.isEmpty(mVocab.realmGet$jlpt_lvl());
    }

    /**
     * Same effect as setVisibility, bound under the "app:visible" attribute.
     */
    @BindingAdapter("app:visible")
    public static void setVisible(final View v, boolean visible){
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("app:srs")
    public static void setSRSScore(final SRSLevelView v, SRSItem srs){
        v.setLevel(srs);
    }
}
