/*
 * Stores one hiragana or katakana character in Realm with its glyph, romaji, writing and line, and
 * can be passed between Android components as a Parcelable. The line number selects its graph
 * class: monograph, diacritic or diagraph. getGraphClassAsString turns that class into a localized
 * label, and totalCountForGraphClass turns it into a fixed total. The Parcel constructor reads
 * fields in the same order writeToParcel writes them.
 */
package fr.renbevio.kanatown.model.database;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import fr.renbevio.kanatown.R;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 *
 * Kana Model
 * Saved in Realm DB
 */
public class KTKana extends RealmObject implements Parcelable {

    public static final int TYPE_HIRAGANA = 0;
    public static final int TYPE_KATAKANA = 1;
    public static final int SUCCESSIVE_MASTER_THRESHOLD = 4;

    public static final int MONOGRAPH = 0;
    public static final int DIACRITIC = 1;
    public static final int DIAGRAPH = 2;

    @PrimaryKey
    @Required
    public String _id;

    @Index
    @Required
    public Integer kanaType;

    @Required
    public String glyph;

    @Required
    public String romaji;

    @Required
    public String writing;

    /**
     * Row index that getGraphClass uses to sort the kana into monograph, diacritic or diagraph.
     */
    @Required
    public Integer line;

    // Realm required.
    public KTKana() {}

    /**
     * Reads _id, glyph, romaji, writing, kanaType and line in that order. The order must stay
     * identical to writeToParcel, or fields receive each other's values.
     */
    public KTKana(Parcel in) {
        this._id = in.readString();
        this.glyph = in.readString();
        this.romaji = in.readString();
        this.writing = in.readString();
        this.kanaType = in.readInt();
        this.line = in.readInt();
    }

    public int getGraphClass() {
        return line < 12 ?
                MONOGRAPH : line < 17 ?
                DIACRITIC : DIAGRAPH;
    }

    public String getGraphClassString(Context ctx) {
        return KTKana.getGraphClassAsString(ctx, this.getGraphClass());
    }

    /**
     * Any value outside the three constants yields an empty string.
     */
    public static String getGraphClassAsString(Context ctx, int graphClass) {
        switch (graphClass) {
            case MONOGRAPH:
                return ctx.getString(R.string.monograph);
            case DIACRITIC:
                return ctx.getString(R.string.diacritic);
            case DIAGRAPH:
                return ctx.getString(R.string.diagraph);
            default:
                return "";
        }

    }

    /**
     * Any kanaType other than TYPE_HIRAGANA gets the katakana title, unlike getTypeAsString, which
     * returns an empty string for unknown types.
     */
    public String getKanaTypeString(Context ctx) {
        return (this.kanaType == TYPE_HIRAGANA) ? ctx.getString(R.string.hiragana_title) : ctx.getString(R.string.katakana_title);
    }

    /**
     * Returns fixed English names that do not depend on the device locale.
     */
    public static String getTypeAsString(int kanaType) {
        switch (kanaType) {
            case TYPE_HIRAGANA:
                return "Hiragana";
            case TYPE_KATAKANA:
                return "Katakana";
            default:
                return "";
        }
    }

    /**
     * The three totals add up to 104; unknown classes give 0.
     */
    public static int totalCountForGraphClass(int graphClass) {
        switch (graphClass) {
            case MONOGRAPH:
                return 46;
            case DIACRITIC:
                return 25;
            case DIAGRAPH:
                return 33;
            default:
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes kanaType and line as plain ints, unboxing the Integer fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.glyph);
        dest.writeString(this.romaji);
        dest.writeString(this.writing);
        dest.writeInt(kanaType);
        dest.writeInt(line);
    }

    public static Parcelable.Creator<KTKana> CREATOR =
            new Parcelable.Creator<KTKana>() {
        public KTKana createFromParcel(Parcel in) {
            return new KTKana(in);
        }

        public KTKana[] newArray(int size) {
            return new KTKana[size];
        }
    };

    public String getGlyph() {
        return this.glyph;
    }

    public String getRomaji() {
        return this.romaji;
    }

    public String getWriting() {
        return this.writing;
    }

    public String realmGet$_id() {
        return this._id;
    }

    public Integer realmGet$kanaType() {
        return this.kanaType;
    }

    public String realmGet$glyph() {
        return this.glyph;
    }

    public String realmGet$romaji() {
        return this.romaji;
    }

    public Integer realmGet$line() {
        return this.line;
    }
}
