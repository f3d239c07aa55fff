/*
 * Stores one text in one language, linked through parentId and parentField to the object and field
 * it translates, so lists of these give models such as OldRubric and OldWord locale-specific names
 * and descriptions. Parceling writes the four strings after OldModel's fields, and the Parcel
 * constructor must read them in that same order.
 */
package fr.renbevio.kanatown.model.legacy;

import android.os.Parcel;
import android.os.Parcelable;

public class OldTranslatable extends OldModel {

    public String lang;
    public String content;
    public String parentId;
    public String parentField;

    public OldTranslatable() {
        super();
    }

    public OldTranslatable(Parcel in) {
        super(in);
        lang = in.readString();
        content = in.readString();
        parentId = in.readString();
        parentField = in.readString();
    }

    public static final Parcelable.Creator<OldTranslatable> CREATOR = new Parcelable.Creator<OldTranslatable>() {
        @Override
        public OldTranslatable createFromParcel(Parcel in) {
            return new OldTranslatable(in);
        }

        @Override
        public OldTranslatable[] newArray(int size) {
            return new OldTranslatable[size];
        }
    };

    @Override
    public int describeContents() {
        return 78;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(lang);
        dest.writeString(content);
        dest.writeString(parentId);
        dest.writeString(parentField);
    }
}
