/*
 * Represents a kana with its glyph, romaji, script type, line and graph class, along with learning
 * counters. Static helpers turn type and graph class codes into labels, compareTo puts kana with
 * the most errors relative to successes first, and the object round-trips through a Parcel field
 * by field.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import fr.renbevio.kanatown.R;

public class OldKana implements Comparable<OldKana>, Parcelable, BaseColumns {

    /**
     * Null until the kana gets an id; both constructors leave it null.
     */
    public Integer id;
    public String glyph;
    public String romaji;
    public int type;
    public int line;
    public int graphClass;
    /**
     * Stat section
     */
    public boolean learned;
    public int positive;
    public int negative;
    public int successive;

    public static final int MONOGRAPH = 0;
    public static final int DIACRITIC = 1;
    public static final int DIAGRAPH = 2;

    /**
     * Script type codes; mastery needs SUCCESSIVE_MASTER_THRESHOLD correct answers in a row.
     */
    public static final int TYPE_HIRAGANA = 0;
    public static final int TYPE_KATAKANA = 1;
    public static final int SUCCESSIVE_MASTER_THRESHOLD = 4;

    public OldKana() {
        this.id = null;
        this.learned = false;
        this.positive = 0;
        this.negative = 0;
        this.successive = 0;
    }

    public OldKana(String glyph, String romaji, int graphClass, int type, int line) {
        this.id = null;
        this.glyph = glyph;
        this.romaji = romaji;
        this.type = type;
        this.line = line;
        this.graphClass = graphClass;
        this.learned = false;
        this.positive = 0;
        this.negative = 0;
        this.successive = 0;
    }

    /**
     * Any code other than the two types gives an empty string.
     */
    public static String getTypeAsString(int type) {
        return (type == TYPE_HIRAGANA) ? "Hiragana" : (type == TYPE_KATAKANA) ? "Katakana" : "";
    }

    public String getTypeAsString() {
        return getTypeAsString(type);
    }

    public String getGraphClassAsString(Context ctx) {
        return getGraphClassAsString(ctx, graphClass);
    }

    /**
     * The three known graph classes map to localized strings, and any other code gives an empty
     * string.
     */
    public static String getGraphClassAsString(Context ctx, int graphClass) {
        return (graphClass == MONOGRAPH) ? ctx.getString(R.string.monograph) : (graphClass == DIACRITIC) ? ctx.getString(R.string.diacritic) : (graphClass == DIAGRAPH) ? ctx.getString(R.string.diagraph) : "";
    }

    @Override
    public int compareTo(OldKana another) {
        // Higher valueScore sorts first: scores of 2 against -1 give -1 - 2 = -3, so the first
        // comes ahead.
        return another.valueScore() - this.valueScore();
    }

    /**
     * Truncated by the int cast: negative 2, positive 1 gives 0.5, so 0.
     */
    public int valueScore() {
        return (int)(this.negative - 1.5 * this.positive);
    }

    /**************************************************
     *      Parcelable Section
     **************************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets the nullable id pass through, and CREATOR reads the fields back in this
        // same order.
        dest.writeValue(this.id);
        dest.writeString(this.glyph);
        dest.writeString(this.romaji);
        dest.writeInt(this.type);
        dest.writeInt(this.line);
        dest.writeInt(this.graphClass);
        dest.writeInt((this.learned) ? 1 : 0);
        dest.writeInt(this.positive);
        dest.writeInt(this.negative);
        dest.writeInt(this.successive);
    }

    public static Parcelable.Creator<OldKana> CREATOR = new Parcelable.Creator<OldKana>() {
        @Override
        public OldKana createFromParcel(Parcel source) {
            OldKana k = new OldKana();
            k.id = (Integer) source.readValue(Integer.class.getClassLoader());
            k.glyph = source.readString();
            k.romaji = source.readString();
            k.type = source.readInt();
            k.line = source.readInt();
            k.graphClass = source.readInt();
            // Any nonzero int reads back as learned.
            k.learned = (source.readInt() != 0);
            k.positive = source.readInt();
            k.negative = source.readInt();
            k.successive = source.readInt();
            return k;
        }

        @Override
        public OldKana[] newArray(int size) {
            return new OldKana[size];
        }
    };

    /**************************************************
     *      Other Section
     **************************************************/

    public boolean isMastered() {
        return successive >= SUCCESSIVE_MASTER_THRESHOLD;
    }

    public static boolean areDuplicated(OldKana a, OldKana b) {
        // Two null ids count as equal, so differentIds is false; a null id and a non-null id
        // differ.
        boolean differentIds = (a.id == null) ? b.id != null : !a.id.equals(b.id);
        // Duplicates share type, romaji and glyph but have different ids, so an object is never a
        // duplicate of itself; a's romaji and glyph must not be null.
        return a.type == b.type && a.romaji.equals(b.romaji) && a.glyph.equals(b.glyph) && differentIds;
    }
}
