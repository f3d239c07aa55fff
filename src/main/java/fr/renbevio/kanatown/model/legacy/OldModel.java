/*
 * Abstract Parcelable base holding the string _id, which subclasses write first and read first
 * before their own fields.
 */
package fr.renbevio.kanatown.model.legacy;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class OldModel implements Parcelable {

    public String _id;

    public OldModel() {

    }

    public OldModel(Parcel in) {
        this._id = in.readString();
    }

    // PARCELABLE

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
    }

}
