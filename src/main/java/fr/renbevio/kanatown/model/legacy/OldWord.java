/*
 * Represents one written form of a vocab entry: its kana, kanji and romaji spellings, a localized
 * description list resolved per locale by LocaleUtils, and the parentId linking it to its owner.
 * It is passed as a Parcelable, the constructor reading fields in the exact order writeToParcel
 * writes them after OldModel's fields.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import fr.renbevio.kanatown.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class OldWord extends OldModel {

    public String kana;
    public String kanji;
    public String romaji;
    public List<OldTranslatable> description;
    public String parentId;

    public OldWord() {
        super();
    }

    protected OldWord(Parcel in) {
        super(in);
        kana = in.readString();
        kanji = in.readString();
        romaji = in.readString();
        description = new ArrayList<>();
        // readList fills an existing list, so description is created empty first.
        in.readList(description, OldTranslatable.class.getClassLoader());
        parentId = in.readString();
    }

    public static final Parcelable.Creator<OldWord> CREATOR = new Parcelable.Creator<OldWord>() {
        @Override
        public OldWord createFromParcel(Parcel in) {
            return new OldWord(in);
        }

        @Override
        public OldWord[] newArray(int size) {
            return new OldWord[size];
        }
    };

    public String getDescription(Context context) {
        return LocaleUtils.getTextLocal(context, description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(kana);
        dest.writeString(kanji);
        dest.writeString(romaji);
        dest.writeList(description);
        dest.writeString(parentId);
    }
}
