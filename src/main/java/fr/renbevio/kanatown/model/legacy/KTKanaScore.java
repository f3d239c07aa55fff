/*
 * Stores per-kana practice statistics as a Realm object keyed by the kana id, with a link to the
 * kana itself. Answer results update the counters through methods that each open a write
 * transaction and save the object back under its key; a kana counts as mastered after four correct
 * answers in a row. Static helpers query, count, reset or delete stored scores by filtering on the
 * linked kana's type and line fields. The object also round-trips through a Parcel, and compareTo
 * orders scores so the weakest kana come first.
 */
package fr.renbevio.kanatown.model.legacy;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import fr.renbevio.kanatown.model.database.KTKana;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class KTKanaScore extends RealmObject implements Comparable<KTKanaScore>, Parcelable {

    /**
     * Copied from the kana's _id, so each kana has one score row and copyToRealmOrUpdate replaces
     * it rather than adding another.
     */
    @PrimaryKey
    private String kanaId;
    /**
     * Stat section
     */
    private KTKana mKana;
    public int positive;
    public int negative;
    /**
     * Correct answers in a row; any error sets it back to zero.
     */
    public int successive;
    public boolean SRSActive;
    public Date last_SRS_date;

    /**
     * Realm builds instances itself through this empty constructor, leaving fields at their Java
     * defaults.
     */
    public KTKanaScore() {
    }

    /**
     * kana must not be null because its _id becomes the key; last_SRS_date is left null.
     */
    public KTKanaScore(KTKana kana) {
        this.mKana = kana;
        this.kanaId = kana._id;
        this.positive = 0;
        this.negative = 0;
        this.successive = 0;
        this.SRSActive = false;
    }


    /**************************************************
     *      Getters Section
     **************************************************/

    public String getKanaId() {
        return this.kanaId;
    }

    public KTKana getKana() {
        return this.mKana;
    }

    /**
     * The threshold of four must match the greaterThanOrEqualTo("successive", 4) filter in
     * countMasterByType.
     */
    public boolean isMastered() {
        return successive >= 4;
    }

    /**
     * The fields change inside executeTransaction so they are written in a write transaction, then
     * stored under kanaId. Example: negative 1, successive 3 becomes negative 2, successive 0.
     */
    public void setScoreError(final Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                KTKanaScore.this.negative += 1;
                KTKanaScore.this.successive = 0;
                realm.copyToRealmOrUpdate(KTKanaScore.this);
            }
        });
    }

    /**
     * Example: positive 2, successive 3 becomes positive 3, successive 4, which makes isMastered
     * true.
     */
    public void setScoreSuccess(final Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                KTKanaScore.this.positive += 1;
                KTKanaScore.this.successive += 1;
                realm.copyToRealmOrUpdate(KTKanaScore.this);
            }
        });
    }

    /**
     * Clears the three counters but leaves SRSActive and last_SRS_date as they were.
     */
    public void resetScore(final Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                KTKanaScore.this.positive = 0;
                KTKanaScore.this.negative = 0;
                KTKanaScore.this.successive = 0;
                realm.copyToRealmOrUpdate(KTKanaScore.this);
            }
        });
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
        // Fields go out in the exact order the Parcel constructor reads them; both must change
        // together.
        dest.writeString(this.getKanaId());
        dest.writeParcelable(this.getKana(), 0);
        dest.writeInt(this.positive);
        dest.writeInt(this.negative);
        dest.writeInt(this.successive);
        dest.writeInt(this.SRSActive ? 1 : 0);
        // -1 marks a missing SRS date
        if (this.last_SRS_date != null) {
            dest.writeLong(this.last_SRS_date.getTime());
        } else {
            dest.writeLong(-1L);
        }
    }

    /**
     * Any negative stored date leaves last_SRS_date null. The kana is read with KTKana's class
     * loader because it was written as a Parcelable.
     */
    public KTKanaScore(Parcel in) {
        this.kanaId = in.readString();
        this.mKana = (KTKana) in.readParcelable(KTKana.class.getClassLoader());
        this.positive = in.readInt();
        this.negative = in.readInt();
        this.successive = in.readInt();
        this.SRSActive = in.readInt() == 1;
        long date = in.readLong();
        if (date >= 0L) {
            this.last_SRS_date = new Date(date);
        }
    }

    public static Parcelable.Creator<KTKanaScore> CREATOR = new Parcelable.Creator<KTKanaScore>() {
        @Override
        public KTKanaScore createFromParcel(Parcel source) {
            return new KTKanaScore(source);
        }

        @Override
        public KTKanaScore[] newArray(int size) {
            return new KTKanaScore[size];
        }
    };

    /**************************************************
     *      Other Section
     **************************************************/

    @Override
    public int compareTo(@NonNull KTKanaScore another) {
        // Larger valueScore sorts first: comparing a score of 5 with one of 0 gives 0 - 5 = -5, so
        // the first comes ahead.
        return another.valueScore() - this.valueScore();
    }

    private int valueScore() {
        // Errors weigh against successes counted 1.5 each, and the int cast truncates toward zero:
        // negative 3, positive 1 gives 1.5, so 1; negative 1, positive 1 gives -0.5, so 0.
        return (int) (this.negative - 1.5 * this.positive);
    }

    /**************************************************
     *      Query Section
     **************************************************/


    public static RealmResults<KTKanaScore> fetchFedByType(Realm realm, int type) {
        // Filters through the link to the kana, matching its kanaType field.
        RealmQuery<KTKanaScore> queryType = realm.where(KTKanaScore.class);
        queryType.equalTo("mKana.kanaType", type);
        return queryType.findAll();
    }

    public static RealmResults<KTKanaScore> fetchFedByTypeAndClass(Realm realm, boolean monographHiragana, boolean diacriticHiragana, boolean diagraphHiragana, boolean monographKatakana, boolean diacriticKatakana, boolean diagraphKatakana) {
        RealmQuery<KTKanaScore> queryType = realm.where(KTKanaScore.class);

        boolean firstDone = false;
        if (monographHiragana) {
            queryType.equalTo("mKana.kanaType", 0)
                    .lessThan("mKana.line", 12);
            firstDone = true;
        }

        if (monographKatakana) {
            RealmQuery<KTKanaScore> query = firstDone ? queryType.or() : queryType;
            query.equalTo("mKana.kanaType", 1)
                    .lessThan("mKana.line", 12);
            firstDone = true;
        }

        if (diacriticHiragana) {
            RealmQuery<KTKanaScore> query = firstDone ? queryType.or() : queryType;
            query.equalTo("mKana.kanaType", 0)
                    .lessThan("mKana.line", 17)
                    .greaterThan("mKana.line", 11);
            firstDone = true;
        }

        if (diacriticKatakana) {
            RealmQuery<KTKanaScore> query = firstDone ? queryType.or() : queryType;
            query.equalTo("mKana.kanaType", 1)
                    .lessThan("mKana.line", 17)
                    .greaterThan("mKana.line", 11);
            firstDone = true;
        }

        if (diagraphHiragana) {
            RealmQuery<KTKanaScore> query = firstDone ? queryType.or() : queryType;
            query.equalTo("mKana.kanaType", 0)
                    .greaterThan("mKana.line", 16);
            firstDone = true;
        }

        if (diagraphKatakana) {
            RealmQuery<KTKanaScore> query = firstDone ? queryType.or() : queryType;
            query.equalTo("mKana.kanaType", 1)
                    .greaterThan("mKana.line", 16);
        }

        return queryType.findAll();
    }


    public static long countByType(Realm realm, int type) {
        RealmQuery<KTKanaScore> queryCountType = realm.where(KTKanaScore.class);
        return queryCountType
                .equalTo("mKana.kanaType", type)
                .count();
    }

    /**
     * Uses the same four-in-a-row threshold as isMastered.
     */
    public static long countMasterByType(Realm realm, int type) {
        RealmQuery<KTKanaScore> queryCountMasterType = realm.where(KTKanaScore.class);
        queryCountMasterType
                .equalTo("mKana.kanaType", type)
                .greaterThanOrEqualTo("successive", 4);
        return queryCountMasterType.count();
    }

    /**
     * findFirst returns null when no linked kana has this glyph.
     */
    public static KTKanaScore fetchByGlyph(Realm realm, String glyph) {
        RealmQuery<KTKanaScore> queryType = realm.where(KTKanaScore.class);
        queryType.equalTo("mKana.glyph", glyph);
        return queryType.findFirst();
    }

    public static long countAll(Realm realm) {
        RealmQuery<KTKanaScore> queryCount = realm.where(KTKanaScore.class);
        return queryCount.count();
    }

    /**
     * Deletes every stored score inside a single transaction.
     */
    public static void removeAll(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<KTKanaScore> queryAll = realm.where(KTKanaScore.class);
                RealmResults<KTKanaScore> results = queryAll.findAll();

                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Each resetScore call opens its own transaction, so the scores are reset one transaction per
     * score.
     */
    public static void resetAllScore(Realm realm) {
        RealmResults<KTKanaScore> lists = realm.where(KTKanaScore.class).findAll();
        for (KTKanaScore score : lists) {
            score.resetScore(realm);
        }
    }

    /**
     * These accessors return the public fields as they stand.
     */
    public int realmGet$positive() {
        return this.positive;
    }

    public int realmGet$negative() {
        return this.negative;
    }

    public int realmGet$successive() {
        return this.successive;
    }

    public boolean realmGet$SRSActive() {
        return this.SRSActive;
    }

    public Date realmGet$last_SRS_date() {
        return this.last_SRS_date;
    }
}
