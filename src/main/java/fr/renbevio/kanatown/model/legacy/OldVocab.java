/*
 * Holds one vocab entry for spaced-repetition review: its words, localized translation and
 * description, owning rubric id and SRS counters (successive streak, right and wrong answers,
 * active flag, last review date). It is passed as a Parcelable, the constructor mirroring
 * writeToParcel field by field. It is ranked three ways: natural order by valueScore,
 * CriticalComparator for review priority and LevelComparator by streak. Static helpers count rows
 * through DbHelper, and updateWith replaces content and saves it.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.utils.LocaleUtils;
import fr.renbevio.kanatown.utils.TextMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OldVocab extends OldModel implements Parcelable, Comparable<OldVocab> {

    public static final int MAX_LEVEL = 5;
    public String rubric;

    public int order;

    public int successive;
    public boolean SRSActive;
    public long last_SRS_date;
    public int negative;
    public int positive;

    public List<OldWord> words;
    public List<OldTranslatable> translation;
    public List<OldTranslatable> description;

    public OldVocab() {
        super();
    }

    protected OldVocab(Parcel in) {
        super(in);
        rubric = in.readString();
        translation = new ArrayList<>();
        in.readList(translation, OldTranslatable.class.getClassLoader());
        description = new ArrayList<>();
        in.readList(description, OldTranslatable.class.getClassLoader());
        words = new ArrayList<>();
        in.readList(words, OldWord.class.getClassLoader());
        successive = in.readInt();
        // The boolean travels as a byte: writeToParcel writes 1 or 0 and any nonzero byte reads
        // back as true.
        SRSActive = in.readByte() != 0;
        last_SRS_date = in.readLong();
        positive = in.readInt();
        negative = in.readInt();
        order = in.readInt();
    }

    public static final Creator<OldVocab> CREATOR = new Creator<OldVocab>() {
        @Override
        public OldVocab createFromParcel(Parcel in) {
            return new OldVocab(in);
        }

        @Override
        public OldVocab[] newArray(int size) {
            return new OldVocab[size];
        }
    };

    public String getTranslation(Context context) {
        return LocaleUtils.getTextLocal(context, translation);
    }

    public String getDescription(Context context) {
        return LocaleUtils.getTextLocal(context, description);
    }

    public static long getVocabCount(Context context) {
        return DbHelper.get(context).getVocabHelper().count(null);
    }

    public static long getVocabSRSActiveCount(Context context) {
        return DbHelper.get(context).getVocabHelper().count("SRSACTIVE = ?", "1");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(rubric);
        dest.writeList(translation);
        dest.writeList(description);
        dest.writeList(words);
        dest.writeInt(successive);
        dest.writeByte((byte) (SRSActive ? 1 : 0));
        dest.writeLong(last_SRS_date);
        dest.writeInt(positive);
        dest.writeInt(negative);
        dest.writeInt(order);
    }

    @Override
    public int compareTo(@NonNull OldVocab other) {
        // Sorts ascending by valueScore, so lower streaks come first.
        return this.valueScore() - other.valueScore();
    }

    public int valueScore() {
        // Streak dominates: successive 2 with order 15 gives 215, which sorts before successive 3
        // with order 0 at 300.
        return successive * 100 + order;
    }

    public void updateWith(Context context, OldVocab update) {
        rubric = update.rubric;
        // Deletes stored translatables and words attached to this vocab before the update's lists
        // are assigned and saved; SRS counters are kept.
        DbHelper.get(context).getTranslatableHelper().removeOfParent(_id);
        DbHelper.get(context).getWordHelper().removeOfParent(this);
        words = update.words;
        translation = update.translation;
        description = update.description;
        order = update.order;
        DbHelper.get(context).getVocabHelper().save(this);
    }

    public boolean isValid() {
        // Requires at least one word, a non-empty rubric id and at least one translation.
        return words != null && words.size() > 0 && !TextUtils.isEmpty(rubric) && translation != null && translation.size() > 0;
    }

    public boolean answerHasKatakana() {
        // Checks only the first word's kana, so words must be non-empty, as isValid requires, or
        // get(0) throws.
        return TextMapper.hasKatakana(words.get(0).kana);
    }

    public boolean answerHasHiragana() {
        return TextMapper.hasHiragana(words.get(0).kana);
    }

    public boolean answerHasSmallKatakana() {
        return TextMapper.hasSmallKatakana(words.get(0).kana);
    }

    public boolean isCritical() {
        // Critical means at least as many wrong as right answers, a streak under 2 and more than
        // one wrong answer; e.g. negative 3, positive 2, successive 1 is critical.
        return negative >= positive && successive < 2 && negative > 1;
    }

    public static class CriticalComparator implements Comparator<OldVocab> {

        @Override
        public int compare(OldVocab lhs, OldVocab rhs) {
            // Active vocab get 100000 so they rank first, then each streak step below 5 weighs
            // 1000, then net wrong answers; e.g. active, successive 1, negative 4, positive 1
            // scores 104003. Returning rhs minus lhs sorts the highest score first.
            int value_lhs = (5 - lhs.successive) * 1000 + (lhs.negative - lhs.positive) + (lhs.SRSActive ? 100000 : 0);
            int value_rhs = (5 - rhs.successive) * 1000 + (rhs.negative - rhs.positive) + (rhs.SRSActive ? 100000 : 0);

            return value_rhs - value_lhs;
        }
    }

    public static class LevelComparator implements Comparator<OldVocab> {

        @Override
        public int compare(OldVocab lhs, OldVocab rhs) {
            // Orders vocab by ascending successive streak only.
            int value_lhs = lhs.successive;
            int value_rhs = rhs.successive;

            return value_lhs - value_rhs;
        }
    }
}
