/*
 * Realm-stored word form, with romaji, kana and optional kanji, referenced from the words lists of
 * vocab entries. It carries honorific-prefix codes, descriptions and grammar records that drive
 * display and answer checking. The o_word and go_word codes decide which お/ご/御 prefixes
 * checkAnswer accepts. They also decide how the kanji, kana and romaji spans show the prefix,
 * coloured by whether it is used by default. Grammar predicates scan the KTGrammar list, and
 * getGrammarTag maps the first match in a fixed priority to a string resource, falling back to the
 * parent vocab's main word.
 */
package fr.renbevio.kanatown.model.database;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.LocaleUtils;

import io.realm.KTWordRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

@SuppressWarnings("unused")
public class KTWord extends RealmObject implements KTWordRealmProxyInterface {
    @PrimaryKey
    @Required
    public String _id;
    @Required
    public String romaji;
    @Required
    public String kana;
    public String kanji;
    /**
     * Code for an お prefix: 0 means none, WITH_BY_DEFAULT means the prefix is normally used, and
     * any other non-zero value is treated as not used by default.
     */
    public int o_word;
    /**
     * Same encoding as o_word, for the ご or 御 prefix.
     */
    public int go_word;

    /**
     * Codes stored in o_word and go_word. The by-default checks compare only against
     * WITH_BY_DEFAULT, so every other non-zero code, WITHOUT_BY_DEFAULT included, takes the
     * not-by-default branch.
     */
    private static final int WITHOUT_BY_DEFAULT = 1;
    private static final int WITH_BY_DEFAULT = 2;
    public String description_fr;
    public String description_en;
    public boolean use_kanji;

    /**
     * Scanned by the is... predicates; an empty list makes all of them false.
     */
    public RealmList<KTGrammar> grammar;

    /**
     * NA_ADJ through GROUP_3 are searched as substrings of KTGrammar.more; the family checks
     * compare KTGrammar.family for exact equality against names from the rest of this list.
     */
    private static final String NA_ADJ = "Na-adjective";
    private static final String I_ADJ = "I-adjective";
    private static final String GROUP_1 = "1-group";
    private static final String GROUP_2 = "2-group";
    private static final String GROUP_3 = "3-group";
    private static final String NOUN = "Noun";
    private static final String ADVERB = "Adverb";
    private static final String PRONOUN = "Pronoun";
    private static final String PARTICLE = "Particle";
    private static final String EXPRESSION = "Expression";
    private static final String NUMERIC = "Numeric";
    private static final String SUFFIX = "Suffix";
    private static final String SURU_VERB = "Suru-verb";
    private static final String VERB = "Verb";
    private static final String ADJECTIVE = "Adjective";


    /**
     * Backlink that Realm fills with the KTVocab objects whose words list contains this word;
     * getParentVocab takes the first.
     */
    @LinkingObjects("words")
    private final RealmResults<KTVocab> vocab = null;

    public KTWord() {
    }

    public String getDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, description_en, description_fr);
    }

    public boolean getDescriptionVisible(Context ctx) {
        return !TextUtils.isEmpty(getDescription(ctx));
    }

    /**
     * o_word is tested before go_word, so a word with both codes set gets only the お message; a
     * word with neither gets an empty string.
     */
    public String getSpecialDescription(Context ctx) {
        if (isOWord()) {
            if (isOWordByDefault()) {
                return ctx.getString(R.string.o_by_default);
            } else {
                return ctx.getString(R.string.without_o_by_default);
            }
        }
        if (isGoWord()) {
            if (isGoWordByDefault()) {
                return ctx.getString(R.string.go_by_default);
            } else {
                return ctx.getString(R.string.without_go_by_default);
            }
        }
        return "";
    }

    public KTVocab getParentVocab() {
        // Requires at least one KTVocab that references this word; when there are several, the
        // first backlink result is used.
        return vocab.get(0);
    }

    public boolean checkAnswer(String answer) {
        // Spaces are removed anywhere in the answer, then trim strips any remaining leading and
        // trailing whitespace. Example: for an o-word whose kana is ちゃ, the answer "お ちゃ" becomes
        // "おちゃ" and matches the お + kana case.
        String ans = answer.replace(" ", "").trim();
        // Accepts the bare kana or kanji, a trailing な for na-adjectives, and the honorific
        // prefixes for o-words and go-words, with 御 accepted only before the kanji. Both the
        // prefixed and the bare forms pass, whatever the by-default code is.
        return TextUtils.equals(kana, ans) || TextUtils.equals(kanji, ans) ||
                (isNaAdj() && (TextUtils.equals(kana + "な", ans) || TextUtils.equals(kanji + "な", ans))) ||
                (isOWord() && (TextUtils.equals("お" + kana, ans) || TextUtils.equals("お" + kanji, ans) || TextUtils.equals("御" + kanji, ans))) ||
                (isGoWord() && (TextUtils.equals("ご" + kana, ans) || TextUtils.equals("ご" + kanji, ans) || TextUtils.equals("御" + kanji, ans)));
    }

    /**
     * Any non-zero code marks a go-word, whether or not the prefix is used by default.
     */
    public boolean isGoWord() {
        return go_word != 0;
    }

    public boolean isOWord() {
        return o_word != 0;
    }

    /**
     * True only for WITH_BY_DEFAULT; WITHOUT_BY_DEFAULT and any other non-zero code give false.
     */
    public boolean isOWordByDefault() {
        return o_word == WITH_BY_DEFAULT;
    }

    public boolean isGoWordByDefault() {
        return go_word == WITH_BY_DEFAULT;
    }

    /**
     * Returns null when there is no kanji. Go-words take 御 in this form. The first character gets
     * the light default colour when the prefix is used by default, otherwise the hidden colour.
     * o_word is tested first, so it wins when both codes are set.
     */
    public SpannableString getKanjiWithSpecial(Context ctx) {
        if (kanji == null) {
            return null;
        }
        SpannableString ss;
        if (isOWord()) {
            ForegroundColorSpan foregroundColor;
            if (isOWordByDefault()) {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_default_light));
            } else {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_hidden));
            }
            ss = new SpannableString("お" + kanji);
            ss.setSpan(foregroundColor, 0, 1, 0);
        } else if (isGoWord()) {
            ForegroundColorSpan foregroundColor;
            if (isGoWordByDefault()) {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_default_light));
            } else {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_hidden));
            }
            ss = new SpannableString("御" + kanji);
            ss.setSpan(foregroundColor, 0, 1, 0);
        } else {
            ss = new SpannableString(kanji);
        }

        return ss;
    }

    /**
     * Same prefix order and colouring as getKanjiWithSpecial, but with お or ご before the kana and
     * no null check.
     */
    public SpannableString getKanaWithSpecial(Context ctx) {
        SpannableString ss;
        if (isOWord()) {
            ForegroundColorSpan foregroundColor;
            if (isOWordByDefault()) {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_default_light));
            } else {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_hidden));
            }
            ss = new SpannableString("お" + kana);
            ss.setSpan(foregroundColor, 0, 1, 0);
        } else if (isGoWord()) {
            ForegroundColorSpan foregroundColor;
            if (isGoWordByDefault()) {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_default_light));
            } else {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_hidden));
            }
            ss = new SpannableString("ご" + kana);
            ss.setSpan(foregroundColor, 0, 1, 0);
        } else {
            ss = new SpannableString(kana);
        }

        return ss;
    }

    public SpannableString getRomajiWithSpecial(Context ctx) {
        SpannableString ss;
        if (isOWord()) {
            ForegroundColorSpan foregroundColor;
            if (isOWordByDefault()) {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_default_light));
            } else {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_hidden));
            }
            ss = new SpannableString("o" + romaji);
            ss.setSpan(foregroundColor, 0, 1, 0);
        } else if (isGoWord()) {
            ForegroundColorSpan foregroundColor;
            if (isGoWordByDefault()) {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_default_light));
            } else {
                foregroundColor = new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_hidden));
            }
            ss = new SpannableString("go" + romaji);
            // The span covers both letters of "go"; each of the other prefixes is a single
            // character.
            ss.setSpan(foregroundColor, 0, 2, 0);
        } else {
            ss = new SpannableString(romaji);
        }

        return ss;
    }

    public boolean isSpecialWord() {
        return isGoWord() || isOWord();
    }

    /**
     * Substring match on KTGrammar.more, returning at the first record that contains the label.
     */
    public boolean isNaAdj() {
        for (KTGrammar item : grammar) {
            if (item.more.contains(NA_ADJ))
                return true;
        }
        return false;
    }

    public boolean isIAdj() {
        for (KTGrammar item : grammar) {
            if (item.more.contains(I_ADJ))
                return true;
        }
        return false;
    }

    public boolean isGroup1Verb() {
        for (KTGrammar item : grammar) {
            if (item.more.contains(GROUP_1))
                return true;
        }
        return false;
    }

    public boolean isGroup2Verb() {
        for (KTGrammar item : grammar) {
            if (item.more.contains(GROUP_2))
                return true;
        }
        return false;
    }

    public boolean isGroup3Verb() {
        for (KTGrammar item : grammar) {
            if (item.more.contains(GROUP_3))
                return true;
        }
        return false;
    }

    /**
     * The family predicates need an exact match on KTGrammar.family, unlike the substring checks
     * on more.
     */
    public boolean isNoun() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, NOUN))
                return true;
        }
        return false;
    }

    public boolean isVerb() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, VERB))
                return true;
        }
        return false;
    }

    public boolean isAdjective() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, ADJECTIVE))
                return true;
        }
        return false;
    }

    public boolean isAdverb() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, ADVERB))
                return true;
        }
        return false;
    }

    public boolean isPronoun() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, PRONOUN))
                return true;
        }
        return false;
    }

    public boolean isParticle() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, PARTICLE))
                return true;
        }
        return false;
    }

    public boolean isExpression() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, EXPRESSION))
                return true;
        }
        return false;
    }

    public boolean isSuffix() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, SUFFIX))
                return true;
        }
        return false;
    }

    public boolean isNumeric() {
        for (KTGrammar item : grammar) {
            if (TextUtils.equals(item.family, NUMERIC))
                return true;
        }
        return false;
    }

    /**
     * Returns the first matching tag in this fixed order, so a word tagged both I-adjective and
     * Noun shows as I-adjective. In the fallback, the main word's empty result is what ends the
     * chain, since KTVocab.getGrammarTag calls back into that main word.
     */
    public String getGrammarTag(Context ctx) {
        if (isIAdj())
            return ctx.getString(R.string.i_adj);
        else if (isNaAdj())
            return ctx.getString(R.string.na_adj);
        else if (isGroup1Verb())
            return ctx.getString(R.string.verb_group_1);
        else if (isGroup2Verb())
            return ctx.getString(R.string.verb_group_2);
        else if (isGroup3Verb())
            return ctx.getString(R.string.verb_group_3);
        else if (isNoun())
            return ctx.getString(R.string.noun);
        else if (isAdverb())
            return ctx.getString(R.string.adverb);
        else if (isPronoun())
            return ctx.getString(R.string.pronoun);
        else if (isParticle())
            return ctx.getString(R.string.particle);
        else if (isExpression())
            return ctx.getString(R.string.expression);
        else if (isSuffix())
            return ctx.getString(R.string.suffix);
        else if (isNumeric())
            return ctx.getString(R.string.numeric);
        else
            // A secondary word without grammar falls back on its vocab's main word
            return getParentVocab().getMainWord()._id.equals(_id) ? "" : getParentVocab().getGrammarTag(ctx);
    }

    /**
     * True whenever the grammar list has entries, even when none of them produces a tag in
     * getGrammarTag.
     */
    public boolean hasGrammarTag() {
        return !this.grammar.isEmpty();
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
    public boolean realmGet$use_kanji() {
        return this.use_kanji;
    }

    @Override
    public void realmSet$use_kanji(boolean use_kanji) {
        this.use_kanji = use_kanji;
    }

    @Override
    public String realmGet$kanji() {
        return this.kanji;
    }

    @Override
    public void realmSet$kanji(String kanji) {
        this.kanji = kanji;
    }

    @Override
    public String realmGet$kana() {
        return this.kana;
    }

    @Override
    public void realmSet$kana(String kana) {
        this.kana = kana;
    }

    @Override
    public int realmGet$go_word() {
        return this.go_word;
    }

    @Override
    public void realmSet$go_word(int go_word) {
        this.go_word = go_word;
    }

    @Override
    public int realmGet$o_word() {
        return this.o_word;
    }

    @Override
    public void realmSet$o_word(int o_word) {
        this.o_word = o_word;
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
    public String realmGet$description_en() {
        return this.description_en;
    }

    @Override
    public void realmSet$description_en(String description_en) {
        this.description_en = description_en;
    }

    @Override
    public String realmGet$romaji() {
        return this.romaji;
    }

    @Override
    public void realmSet$romaji(String romaji) {
        this.romaji = romaji;
    }

    @Override
    public RealmList<KTGrammar> realmGet$grammar() {
        return this.grammar;
    }

    @Override
    public void realmSet$grammar(RealmList<KTGrammar> grammar) {
        this.grammar = grammar;
    }

    /**
     * The backlink has only a getter, to match its final field.
     */
    @Override
    public RealmResults<KTVocab> realmGet$vocab() {
        return this.vocab;
    }
}
