/*
 * Represents a practice session stored with a date and a database id, reaching its answers and
 * answer counts through DbHelper's answer helper. It turns those answers into vocab items, builds
 * a localized title from the date and round-trips through a Parcel.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OldReport implements Parcelable {

    /**
     * Null until an id is assigned; getId unboxes it, so setId must come first.
     */
    public Long _id = null;
    public long date;

    public OldReport() {
    }

    public OldReport(long date) {
        this.date = date;
    }

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }

    public List<OldAnswer> getAnswers(Context ctx) {
        return DbHelper.get(ctx).getAnswerHelper().getAnswers(this);
    }

    public List<OldAnswer> getGoodAnswers(Context ctx) {
        return DbHelper.get(ctx).getAnswerHelper().getGoodAnswers(this);
    }

    public List<OldAnswer> getBadAnswers(Context ctx) {
        return DbHelper.get(ctx).getAnswerHelper().getBadAnswers(this);
    }

    /**
     * Yields one vocab entry per answer, in the order the answer helper returns them, each
     * resolved through OldAnswer.getVocab.
     */
    public ArrayList<KTVocab> getVocabList(Context ctx) {
        List<OldAnswer> answerList = this.getAnswers(ctx);
        ArrayList<KTVocab> vocabList = new ArrayList<>();
        for (OldAnswer answer : answerList) {
            vocabList.add(answer.getVocab(ctx));
        }
        return vocabList;
    }

    /**
     * The count comes from the answer helper rather than from loading the answer list.
     */
    public long countGoodAnswers(Context ctx) {
        return DbHelper.get(ctx).getAnswerHelper().countGoodAnswers(this);
    }

    public long countBadAnswers(Context ctx) {
        return DbHelper.get(ctx).getAnswerHelper().countBadAnswers(this);
    }

    public static List<OldReport> findAllOrdered(Context ctx) {
        return DbHelper.get(ctx).getReportHelper().findAllOrdered();
    }

    /**
     * Fills the session_of format string with the date as rendered by DateUtils.
     */
    public String getTitle(Context ctx) {
        return String.format(ctx.getString(R.string.session_of), DateUtils.formatHumanDate(ctx, this.date));
    }

    @Override
    public int describeContents() {
        return 434;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id intact, and the Parcel constructor reads id then date in this
        // order.
        dest.writeValue(this._id);
        dest.writeLong(this.date);
    }

    protected OldReport(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.date = in.readLong();
    }

    /**
     * Builds reports through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OldReport> CREATOR = new Parcelable.Creator<OldReport>() {
        public OldReport createFromParcel(Parcel source) {
            return new OldReport(source);
        }

        public OldReport[] newArray(int size) {
            return new OldReport[size];
        }
    };
}
