package fr.renbevio.kanatown.model.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.RealmObject;
import io.realm.SRSItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Comparator;
import java.util.List;

/**
 * Model for one item of the SRS.
 * Can be a kana (including special sound) or a vocab word
 */
public class SRSItem extends RealmObject implements Comparable<SRSItem>, Parcelable, SRSItemRealmProxyInterface {

    public static int TYPE_KANA = 0;
    public static int TYPE_VOCAB = 1;
    public static int TYPE_WORD = 2;
    public static int TYPE_ROMAJI = 3;

    @PrimaryKey
    @Required
    public String item_id; // the id of the kana or vocab
    public int positive; // number of times the item has been answered without error
    public int negative; // number of times the item has been answered with error
    public int successive; // number of times the item has been answered successively
    private boolean SRSActive; // is it active in the SRS
    public long last_SRS_date; // last date of "revision"
    public long last_added_to_SRS_date; // date of when the item was last added in the SRS

    // The two items, one or the other should be null
    public KTKana kana;
    public KTVocab vocab;

    /**
     * Realm needs a public no-argument constructor.
     */
    public SRSItem(){

    }

    /* Constructeur à partir d'une kana */
    public SRSItem(KTKana kana) {
        item_id = kana._id;
        this.kana = kana;
        positive = 0;
        negative = 0;
        successive = 0;
        SRSActive = false;
    }

    /* Constructeur à partir d'un mot vocab */
    public SRSItem(KTVocab vocab) {
        item_id = vocab._id;
        this.vocab = vocab;
        positive = 0;
        negative = 0;
        successive = 0;
        SRSActive = false;
    }

    /* Return true if mastered */
    public boolean isMastered() {
        // Mastery starts at a streak of 4, one below the cap of 5.
        return (successive >= 4);
    }

    /* Return true if this item is in the SRS and actively used */
    public boolean getSRSActive() {
        return this.SRSActive;
    }

    /* Set if this item is in the SRS and actively used */
    public void setSRSActive(boolean active, Context ctx) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences("KT_SRS_PREFS", Context.MODE_PRIVATE);
        // Deactivating leaves last_added_to_SRS_date and the stored flag unchanged; only
        // activation stamps the time and records that the SRS was used.
        this.SRSActive = active;
        if (this.SRSActive) {
            this.last_added_to_SRS_date = System.currentTimeMillis();
            sharedpreferences.edit().putBoolean("EVER_USED_SRS", true).apply();
        }
    }

    public boolean isCritical() {
        // Critical means no current streak and at least two errors in total.
        return (successive == 0 && negative >= 2);
    }

    public static int levelAfter(int level, boolean success){
        if(success) {
            // The level stops at 5, the same cap incSuccessive keeps; any failure drops it to 0.
            if (level != 5) {
                return level + 1;
            } else {
                return level;
            }
        }else{
            return 0;
        }
    }

    public boolean checkAnswer(String answer) {
        // Any item without a kana is treated as vocab, so vocab must be set on this path.
        if (kana == null) {
            // Check if the word matches one of the vocab
            for (KTWord word : vocab.words) {
                if (word.checkAnswer(answer))
                    return true;
            }
            return false;

        } else {

            // The answer is trimmed and compared ignoring case; it must not be null.
            return kana.romaji.equalsIgnoreCase(answer.trim());

        }
    }

    public String getDescription(){
       if (getType() == TYPE_KANA) {
            return "Kana: " + kana.glyph;
        } else {
            return "Vocab: " + this.vocab.getMainWord().romaji;
        }
    }

    /***
     * GET THE CARACTERISTICS OF A SRSITEM (A KANA OR A VOCAB WITH A MEAN)
     ***/

    /* Return the type of this SRSItem, kana or vocab */
    public int getType() {
        // Only TYPE_KANA or TYPE_VOCAB come back here; TYPE_WORD and TYPE_ROMAJI are answer types.
        return (kana != null) ? TYPE_KANA : TYPE_VOCAB;
    }

    /* Return the number of answers we expect for this item */
    public int answerCount() {
        if (kana != null)
            return 1;
        else
            return vocab.words.size();
    }

    /* Return the question to ask for this item */
    public SpannableString getQuestion(Context ctx) {
        return (kana != null) ? new SpannableString(this.kana.glyph)
                : this.vocab.getTranslationSpanned(ctx);
    }

    /* Return the answer at index, for this item */
    public Object getAnswerAt(int index) {
        // For a kana the index is ignored, since answerCount is 1.
        return (kana != null) ? this.kana.romaji : this.vocab.words.get(index);
    }

    /* Return the answer type at index, for this item */
    public int getAnswerType(int index) {
        return (kana != null) ? TYPE_ROMAJI : TYPE_WORD;
    }

    /***
     * MODIFY SRSITEM DATA
     ***/
    public long getLastSRSDate() {
        return this.last_SRS_date;
    }

    public int getSuccessive() {
        return this.successive;
    }

    public void incNegative() {
        this.negative++;
    }

    public void decNegative() {
        // The error count never goes below zero.
        if (negative > 0) {
            this.negative--;
        } else {
            this.negative = 0;
        }
    }

    public void incPositive() {
        this.positive++;
    }

    public void incSuccessive() {
        this.successive++;
        if (successive > 5)
            successive = 5;
    }

    public void resetSuccessive() {
        this.successive = 0;
    }

    public void setLastSRSDate(long ms) {
        this.last_SRS_date = ms;
    }

    public void reset() {
        this.positive = 0;
        this.negative = 0;
        this.successive = 0;
        this.SRSActive = false;
        setLastSRSDate(0);
        last_added_to_SRS_date = 0;
    }

    /* Return the id of this SRS item */
    public String getId() {
        return this.item_id;
    }

    /**
     * Compare an SRSItem with another one, and return true if they refer to the same kana/vocab and
     * same mark
     **/
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if ((other == null)) {
            result = false;
        } else if (other == this) {
            result = true;
        } else if (!(other instanceof SRSItem)) {
            result = false;
        } else {
            SRSItem otherr = (SRSItem) other;

            // Equality includes every counter and both dates, so the same kana or vocab with
            // different progress is not equal; indexOf matches on id alone.
            result = (this.item_id.equals(otherr.item_id)) && (this.successive == otherr.successive)
                    && (this.positive == otherr.positive) && (this.negative == otherr.negative) && (this.SRSActive == otherr.SRSActive)
                    && (this.last_SRS_date == otherr.last_SRS_date) && last_added_to_SRS_date == otherr.last_added_to_SRS_date;

            if (result) {
                if (this.kana != null) {

                    result = (otherr.kana != null) && this.kana._id.equals(otherr.kana._id);

                } else if (this.vocab != null) {
                    result = (otherr.vocab != null) && this.vocab._id.equals(otherr.vocab._id);
                } else {
                    // An item with neither kana nor vocab equals only itself.
                    result = false;
                }
            }
        }

        return result;
    }

    // Return the index of the item with ID find in the list
    public static int indexOf(List<SRSItem> list, SRSItem find) {
        // Returns the first id match, or -1 when none is found.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(find.getId())) {
                return i;
            }
        }
        return -1;
    }

    // Return the number of mn, h, days until next practice
    public String getNextSessionDate(Context ctx) {
        if (this.last_SRS_date != 0) {
            // Due time is the last review plus the day interval for the current streak, pulled 30
            // minutes earlier; with an interval of 1 day the item is due 86,400,000 − 1,800,000
            // ms, i.e. 23h30, after the last review.
            long session_date = (this.last_SRS_date + (SettingsSRS.getDayRepeat(this.successive) * 86400000L)) - (60000L * 30); // Round by 30mn
            long time_left = session_date - System.currentTimeMillis();

            if (time_left <= 0) {
                // Ready for next practice
                return ctx.getString(R.string.ready_for_practice);
            } else {
                // Integer division truncates at each step, so 90 minutes left shows as "1h" and
                // 2,000 minutes as 1 day.
                time_left = time_left / 60000; // Convert to MN

                String result;

                if (time_left < 60) {

                    result = time_left + "mn";

                } else if (time_left / 60 < 24) {
                    time_left = time_left / 60; // Convert to heures

                    result = time_left + "h";

                } else {
                    time_left = time_left / (60 * 24); // Convert to days

                    // This branch is reached only with at least 24 hours left, so the value is at
                    // least 1 and the singular label covers exactly 1.
                    if (time_left <= 1) {
                        result = time_left + ctx.getString(R.string.day);
                    } else {
                        result = time_left + ctx.getString(R.string.days);
                    }
                }

                return String.format(ctx.getString(R.string.next_practice_), result);
            }
        } else {
            // Ready for next practice
            return ctx.getString(R.string.ready_for_practice);
        }
    }

    /**
     * Get a value for this SRS item. The higher it is, the more it have to be trained
     */
    private int valueScore() {
        // The cast truncates toward zero: 0 errors and 1 success gives −1.5, stored as −1; 3
        // errors and 2 successes gives 0.
        return (int) (negative - 1.5 * positive);
    }

    // Check if this SRS item is an item which can emit sound when tapped
    public boolean isAudioItem() {
        return (kana != null || vocab != null);
    }

    // Get the audio text from an SRS item
    public String getAudioText() {
        if (kana != null) {
            return kana.glyph + "ー";
        } else if (vocab != null) {
            // Kanji is used only when flagged and non-empty; otherwise the kana spelling is used.
            if (vocab.getMainWord().use_kanji && !TextUtils.isEmpty(vocab.getMainWord().kanji)) {
                return vocab.getMainWord().kanji;
            } else {
                return vocab.getMainWord().kana;
            }
        } else {
            return null;
        }
    }

    public SRSItem(Parcel in) {
        item_id = in.readString();
        kana = in.readParcelable(KTKana.class.getClassLoader());
        positive = in.readInt();
        negative = in.readInt();
        successive = in.readInt();
        // The flag travels as an int, where 1 means active.
        SRSActive = (in.readInt() == 1);
        last_SRS_date = in.readLong();
        last_added_to_SRS_date = in.readLong();
    }

    @Override
    public int compareTo(@NonNull SRSItem another) {
        // Descending by valueScore, so the items needing the most training sort first.
        return another.valueScore() - this.valueScore();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        dest.writeString(item_id);
        dest.writeParcelable(kana, 0);
        dest.writeInt(positive);
        dest.writeInt(negative);
        dest.writeInt(successive);
        dest.writeInt(SRSActive ? 1 : 0);
        dest.writeLong(last_SRS_date);
        dest.writeLong(last_added_to_SRS_date);
    }

    public static boolean areAllInSRS(List<SRSItem> items){
        // An empty list counts as all in the SRS.
        for(SRSItem item : items){
            if(!item.getSRSActive()){
                return false;
            }
        }

        return true;
    }

    public static class CriticalComparator implements Comparator<SRSItem> {
        @Override
        public int compare(SRSItem lhs, SRSItem rhs) {
            // Being active adds 100000, so active items sort ahead of inactive ones whenever the
            // other terms stay small; within a group, each streak step costs 1000 and each net
            // error adds 1. Active with streak 0, 3 errors and 1 success gives 100007; the same
            // item inactive gives 7.
            int lvalue = (5 - lhs.successive * 1000) + (lhs.negative - lhs.positive) + ((lhs.getSRSActive()) ? 100000 : 0);
            int rvalue = (5 - rhs.successive * 1000) + (rhs.negative - rhs.positive) + ((rhs.getSRSActive()) ? 100000 : 0);

            // Descending order: the higher value comes first.
            return rvalue - lvalue;
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild items from a Parcel.
     */
    public static Parcelable.Creator<SRSItem> CREATOR = new Parcelable.Creator<SRSItem>() {

        @Override
        public SRSItem createFromParcel(Parcel source) {
            return new SRSItem(source);
        }

        @Override
        public SRSItem[] newArray(int size) {
            return new SRSItem[size];
        }
    };

    public KTKana getKana() {
        return this.kana;
    }

    public KTVocab getVocab() {
        return this.vocab;
    }

    public int getPositive() {
        return this.positive;
    }

    public int getNegative() {
        return this.negative;
    }

    public long getLast_SRS_date() {
        return this.last_SRS_date;
    }

    @Override
    public boolean realmGet$SRSActive() {
        return this.SRSActive;
    }

    @Override
    public void realmSet$SRSActive(boolean SRSActive) {
        this.SRSActive = SRSActive;
    }

    @Override
    public String realmGet$item_id() {
        return this.item_id;
    }

    @Override
    public void realmSet$item_id(String item_id) {
        this.item_id = item_id;
    }

    @Override
    public long realmGet$last_SRS_date() {
        return this.last_SRS_date;
    }

    @Override
    public void realmSet$last_SRS_date(long last_SRS_date) {
        this.last_SRS_date = last_SRS_date;
    }

    @Override
    public long realmGet$last_added_to_SRS_date() {
        return this.last_added_to_SRS_date;
    }

    @Override
    public void realmSet$last_added_to_SRS_date(long last_added_to_SRS_date) {
        this.last_added_to_SRS_date = last_added_to_SRS_date;
    }

    @Override
    public KTKana realmGet$kana() {
        return this.kana;
    }

    @Override
    public void realmSet$kana(KTKana kana) {
        this.kana = kana;
    }

    @Override
    public KTVocab realmGet$vocab() {
        return this.vocab;
    }

    @Override
    public void realmSet$vocab(KTVocab vocab) {
        this.vocab = vocab;
    }

    @Override
    public int realmGet$positive() {
        return this.positive;
    }

    @Override
    public void realmSet$positive(int positive) {
        this.positive = positive;
    }

    @Override
    public int realmGet$negative() {
        return this.negative;
    }

    @Override
    public void realmSet$negative(int negative) {
        this.negative = negative;
    }

    @Override
    public int realmGet$successive() {
        return this.successive;
    }

    @Override
    public void realmSet$successive(int successive) {
        this.successive = successive;
    }
}
