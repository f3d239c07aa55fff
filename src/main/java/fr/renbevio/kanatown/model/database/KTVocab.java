/*
 * Realm-stored vocabulary entry that ties an ordered list of words to a rubric, English/French
 * translations and descriptions, and the SRS progress linked back to it. Most word-level
 * questions, such as the honorific prefix, grammar tag and kana content, are forwarded to the
 * first entry of words, so that list must hold at least one word before those calls. isValidVocab
 * checks this, along with the rubric and both translations. Localised text is chosen through
 * LocaleUtils from the English/French field pairs, and SRS state comes from the SRSItem backlink.
 * Entries sort by valueScore, which ranks the successive count above the rubric position.
 */
package fr.renbevio.kanatown.model.database;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import fr.renbevio.kanatown.utils.LocaleUtils;
import fr.renbevio.kanatown.utils.TextMapper;

import io.realm.KTVocabRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

@SuppressWarnings("unused")
public class KTVocab extends RealmObject implements Comparable<KTVocab>, KTVocabRealmProxyInterface {
    /**
     * Primary key; Realm requires it to be non-null.
     */
    @PrimaryKey
    @Required
    public String _id;
    @Required
    public String translation_fr;
    @Required
    public String translation_en;
    /**
     * Optional note on the translation; when it is non-empty for the context's language,
     * getTranslationSpanned appends it in italic parentheses.
     */
    public String translation_info_fr;
    public String translation_info_en;
    public String invisible_translation_en;
    public String invisible_translation_fr;
    /**
     * hasJLPT only tests that this label is non-empty.
     */
    public String jlpt_lvl;
    public KTRubric rubric;
    /**
     * Position within the rubric, used as the low-order part of valueScore.
     */
    public int rubric_order;
    public int order;
    /**
     * Index 0 is the main word that the delegating methods and the answerHas checks read, so the
     * list must hold at least one entry before they are called.
     */
    public RealmList<KTWord> words;
    public String description_fr;
    public String description_en;
    /**
     * Backlink that Realm fills with the SRSItem objects whose vocab field points here; it is
     * declared final and null because Realm supplies its contents.
     */
    @LinkingObjects("vocab")
    private final RealmResults<SRSItem> score = null;

    /**
     * The honorific checks delegate to the main word's o_word and go_word codes.
     */
    public boolean isGoWord() {
        return getMainWord().isGoWord();
    }

    public boolean isOWord() {
        return getMainWord().isOWord();
    }

    public boolean isSpecialWord() {
        return getMainWord().isSpecialWord();
    }

    /**
     * Delegates to the main word, which returns an empty string when it has no honorific prefix.
     */
    public String getSpecialDescription(Context ctx) {
        return getMainWord().getSpecialDescription(ctx);
    }

    public RealmResults<SRSItem> getScore() {
        return score;
    }

    /**
     * Only the first linked SRSItem is used; returns null when the backlink is null or empty.
     */
    public SRSItem getVocabScore() {
        if (getScore() == null || getScore().size() <= 0) {
            return null;
        } else {
            return getScore().get(0);
        }
    }

    private String getTranslation(Context ctx) {
        // Passes the English and French texts to LocaleUtils.getTextLocal, which picks one for the
        // context.
        return LocaleUtils.getTextLocal(ctx, translation_en, translation_fr);
    }

    private String getTranslationInfo(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, translation_info_en, translation_info_fr);
    }

    public String getDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, description_en, description_fr);
    }

    public boolean isInSRS() {
        // Without a linked SRSItem, since getVocabScore returns null then, the vocab is not in SRS.
        SRSItem vocabScore = getVocabScore();
        return vocabScore != null && vocabScore.getSRSActive();
    }

    /**
     * Checks the data the other methods rely on: at least one word, a rubric, and both
     * translations non-empty.
     */
    public boolean isValidVocab() {
        return
                words != null && words.size() > 0
                        && rubric != null
                        && !TextUtils.isEmpty(translation_fr)
                        && !TextUtils.isEmpty(translation_en);
    }

    public boolean hasInfo() {
        // True when an English description exists or the vocab has more than one word;
        // description_fr is not consulted here.
        return !TextUtils.isEmpty(description_en) || words.size() > 1;
    }

    public boolean hasJLPT() {
        return !TextUtils.isEmpty(jlpt_lvl);
    }

    public KTWord getMainWord() {
        return words.get(0);
    }

    public String getGrammarTag(Context ctx) {
        return getMainWord().getGrammarTag(ctx);
    }

    /**
     * Inspects the kana of the main word, which is the expected answer, through TextMapper.
     */
    public boolean answerHasKatakana() {
        return TextMapper.hasKatakana(words.get(0).kana);
    }

    public boolean answerHasHiragana() {
        return TextMapper.hasHiragana(words.get(0).kana);
    }

    public boolean answerHasSmallKatakana() {
        return TextMapper.hasSmallKatakana(words.get(0).kana);
    }

    /**
     * Depends only on the main word's description for the context's language; the vocab's own
     * descriptions are not consulted.
     */
    public boolean getDescriptionVisible(Context ctx) {
        return getMainWord().getDescriptionVisible(ctx);
    }

    public boolean answerHasSmallYaYoYu() {
        return TextMapper.hasSmallYaYoYu(words.get(0).kana);
    }

    /**
     * Needs a linked SRSItem. Example: successive 3 and rubric_order 12 give 312; the successive
     * count stays dominant as long as rubric_order is below 100.
     */
    public int valueScore() {
        // The successive count weighs more than the position inside the rubric
        return getVocabScore().successive * 100 + rubric_order;
    }

    public KTVocab() {
    }

    @Override
    public int compareTo(@NonNull KTVocab another) {
        // Sorts ascending by valueScore: a smaller successive count comes first, then an earlier
        // rubric position.
        return valueScore() - another.valueScore();
    }

    public SpannableString getTranslationSpanned(Context ctx) {
        SpannableString spannableTranslation;
        if (!TextUtils.isEmpty(getTranslationInfo(ctx))) {
            String translation = getTranslation(ctx);
            String translationInfo = getTranslationInfo(ctx);
            spannableTranslation = new SpannableString(translation + " (" + translationInfo + ")");
            // Italicises the parenthesised part through to the end of the string. Example: "cat"
            // and "animal" build "cat (animal)" of length 12, and the span runs from 3+1=4 to
            // 3+3+6=12, covering "(animal)".
            spannableTranslation.setSpan(new StyleSpan(Typeface.ITALIC), translation.length() + 1, translation.length() + 3 + translationInfo.length(), 0);
        } else {
            // Without info the translation is shown plain, with no span.
            spannableTranslation = new SpannableString(getTranslation(ctx));
        }

        return spannableTranslation;
    }

    /**
     * Accessors for the Realm proxy interface; each one reads or writes the field of the same
     * name.
     */
    @Override
    public String realmGet$_id() {
        return this._id;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public String realmGet$translation_en() {
        return this.translation_en;
    }

    @Override
    public void realmSet$translation_en(String translation_en) {
        this.translation_en = translation_en;
    }

    @Override
    public String realmGet$translation_fr() {
        return this.translation_fr;
    }

    @Override
    public void realmSet$translation_fr(String translation_fr) {
        this.translation_fr = translation_fr;
    }

    @Override
    public String realmGet$translation_info_en() {
        return this.translation_info_en;
    }

    @Override
    public void realmSet$translation_info_en(String translation_info_en) {
        this.translation_info_en = translation_info_en;
    }

    @Override
    public String realmGet$translation_info_fr() {
        return this.translation_info_fr;
    }

    @Override
    public void realmSet$translation_info_fr(String translation_info_fr) {
        this.translation_info_fr = translation_info_fr;
    }

    @Override
    public String realmGet$description_en() {
        return this.description_en;
    }

    @Override
    public void realmSet$description_en(String description_en) {
        this.description_en = description_en;
    }

    @Override
    public String realmGet$description_fr() {
        return this.description_fr;
    }

    @Override
    public void realmSet$description_fr(String description_fr) {
        this.description_fr = description_fr;
    }

    @Override
    public String realmGet$invisible_translation_en() {
        return this.invisible_translation_en;
    }

    @Override
    public void realmSet$invisible_translation_en(String invisible_translation_en) {
        this.invisible_translation_en = invisible_translation_en;
    }

    @Override
    public String realmGet$invisible_translation_fr() {
        return this.invisible_translation_fr;
    }

    @Override
    public void realmSet$invisible_translation_fr(String invisible_translation_fr) {
        this.invisible_translation_fr = invisible_translation_fr;
    }

    @Override
    public int realmGet$rubric_order() {
        return this.rubric_order;
    }

    @Override
    public void realmSet$rubric_order(int rubric_order) {
        this.rubric_order = rubric_order;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public String realmGet$jlpt_lvl() {
        return this.jlpt_lvl;
    }

    @Override
    public void realmSet$jlpt_lvl(String jlpt_lvl) {
        this.jlpt_lvl = jlpt_lvl;
    }

    @Override
    public KTRubric realmGet$rubric() {
        return this.rubric;
    }

    @Override
    public void realmSet$rubric(KTRubric rubric) {
        this.rubric = rubric;
    }

    @Override
    public RealmList<KTWord> realmGet$words() {
        return this.words;
    }

    @Override
    public void realmSet$words(RealmList<KTWord> words) {
        this.words = words;
    }

    /**
     * score has only a getter, to match its final backlink field.
     */
    @Override
    public RealmResults<SRSItem> realmGet$score() {
        return this.score;
    }
}
