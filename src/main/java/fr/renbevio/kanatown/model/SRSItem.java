/*
 * Realm model for one spaced-repetition card, wrapping either a kana or a vocab entry and tracking
 * its review counters and dates. The kind is decided by whether kana is set, and answer checking,
 * question text, answer lists and descriptions all branch on that. Review code updates the
 * counters through the increment, decrement and reset methods, levelAfter and setSRSActive.
 * getNextSessionDate then turns the last review date and the streak into a countdown string.
 * compareTo ranks items by a mistake score, and CriticalComparator ranks them by streak, balance
 * and active flag.
 */
package fr.renbevio.kanatown.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.SpannableString;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.KTVocab;
import fr.renbevio.kanatown.model.database.KTWord;
import fr.renbevio.kanatown.utils.SettingsSRS;

import io.realm.RealmObject;
import io.realm.SRSItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Comparator;
import java.util.List;

public class SRSItem extends RealmObject implements Comparable<SRSItem>, Parcelable, SRSItemRealmProxyInterface {

    /**
     * getType only ever returns TYPE_KANA or TYPE_VOCAB, while getAnswerType gives TYPE_ROMAJI or
     * TYPE_WORD.
     */
    public static int TYPE_KANA = 0;
    public static int TYPE_VOCAB = 1;
    public static int TYPE_WORD = 2;
    public static int TYPE_ROMAJI = 3;

    /**
     * The constructors copy this from the wrapped kana or vocab id, so an item shares its id with
     * its content.
     */
    @PrimaryKey
    @Required
    public String item_id;

    public KTKana kana;
    public KTVocab vocab;

    // SRS Data
    public int positive;
    public int negative;
    /**
     * Current streak of correct answers, kept between 0 and 5 by incSuccessive and
     * resetSuccessive; isMastered counts 4 or more as mastered.
     */
    public int successive;
    private boolean SRSActive;
    /**
     * Epoch milliseconds. A last_SRS_date of 0 makes getNextSessionDate report the item as due,
     * and reset returns both dates to 0.
     */
    public long last_SRS_date;
    public long last_added_to_SRS_date;

    public boolean isMastered() {
        return this.realmGet$successive() >= 4;
    }

    public boolean getSRSActive() {
        return realmGet$SRSActive();
    }

    /**
     * Activating stamps last_added_to_SRS_date and records in the KT_SRS_PREFS store that SRS has
     * been used. Deactivating changes only the flag and keeps both dates.
     */
    public void setSRSActive(boolean SRSActive, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("KT_SRS_PREFS", Context.MODE_PRIVATE);
        this.realmSet$SRSActive(SRSActive);
        if (realmGet$SRSActive()) {
            realmSet$last_added_to_SRS_date(System.currentTimeMillis());
            prefs.edit().putBoolean("EVER_USED_SRS", true).apply();
        }
    }

    public boolean isCritical() {
        // An item is critical when it has no current streak and at least two wrong answers, for
        // example successive 0 with negative 2.
        return (realmGet$successive() == 0 && realmGet$negative() >= 2);
    }

    public static int levelAfter(int level, boolean result) {
        // A correct result raises the level by one up to 5, and a wrong one drops it to 0:
        // levelAfter(3, true) is 4, levelAfter(5, true) stays 5, and levelAfter(4, false) is 0.
        return result ? (level != 5) ? level + 1 : level : 0;
    }

    public boolean checkAnswer(String answer) {
        // With no kana, the answer is accepted if any word of the vocab accepts it; an empty word
        // list gives false.
        if (realmGet$kana() == null) {
            for (KTWord word : realmGet$vocab().realmGet$words()) {
                if (word.checkAnswer(answer))
                    return true;
            }

            return false;
        }
        // Only the user's answer is trimmed, and case is ignored.
        return realmGet$kana().realmGet$romaji().equalsIgnoreCase(answer.trim());
    }

    public String getDescription() {
        return getType() == TYPE_KANA ?
                "Kana: " + realmGet$kana().realmGet$glyph() :
                "Vocab: " + realmGet$vocab().getMainWord().realmGet$romaji();
    }

    public int getType() {
        // Any item without a kana counts as vocab.
        return realmGet$kana() != null ? TYPE_KANA : TYPE_VOCAB;
    }

    public int answerCount() {
        // A kana has one accepted answer and a vocab has one per word, matching the indices
        // getAnswerAt takes.
        return realmGet$kana() != null ? 1 : realmGet$vocab().realmGet$words().size();
    }

    public SpannableString getQuestion(Context ctx) {
        return realmGet$kana() != null ?
                new SpannableString(realmGet$kana().realmGet$glyph()) :
                realmGet$vocab().getTranslationSpanned(ctx);
    }

    public Object getAnswerAt(int index) {
        // For a kana the index is ignored and the romaji is returned; for a vocab the index
        // selects a word object.
        return realmGet$kana() != null ?
                realmGet$kana().realmGet$romaji() :
                realmGet$vocab().realmGet$words().get(index);
    }

    public int getAnswerType(int index) {
        return realmGet$kana() != null ?
                TYPE_ROMAJI :
                TYPE_WORD;
    }

    public long getLastSRSDate() {
        return realmGet$last_SRS_date();
    }

    public int getSuccessive() {
        return realmGet$successive();
    }

    public void incNegative() {
        realmSet$negative(realmGet$negative() + 1);
    }

    public void decNegative() {
        // Floors at 0, so repeated decrements never go negative.
        if (realmGet$negative() > 0)
            realmSet$negative(realmGet$negative() - 1);
        else
            realmSet$negative(0);
    }

    public void incPositive() {
        realmSet$positive(realmGet$positive() + 1);
    }

    public void incSuccessive() {
        realmSet$successive(realmGet$successive() + 1);
        // Caps the streak at 5, the same ceiling levelAfter uses.
        if (realmGet$successive() > 5)
            realmSet$successive(5);
    }

    public void resetSuccessive() {
        realmSet$successive(0);
    }

    public void setLastSRSDate(long date) {
        realmSet$last_SRS_date(date);
    }

    public SRSItem(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SRSItem(KTKana kana) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new item starts inactive, with zeroed counters and no dates.
        this.realmSet$item_id(kana.realmGet$_id());
        this.realmSet$kana(kana);
        this.realmSet$positive(0);
        this.realmSet$negative(0);
        this.realmSet$successive(0);
        this.realmSet$SRSActive(false);
    }

    public SRSItem(KTVocab vocab) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$item_id(vocab.realmGet$_id());
        this.realmSet$vocab(vocab);
        this.realmSet$positive(0);
        this.realmSet$negative(0);
        this.realmSet$successive(0);
        this.realmSet$SRSActive(false);
    }

    /**
     * Returns all progress to a new item's state and clears both dates; id and content are kept.
     */
    public void reset() {
        this.realmSet$positive(0);
        this.realmSet$negative(0);
        this.realmSet$successive(0);
        this.realmSet$SRSActive(false);
        this.realmSet$last_SRS_date(0L);
        this.realmSet$last_added_to_SRS_date(0L);
    }

    public String getId() {
        return realmGet$item_id();
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == null)
            return false;

        if (other == this) {
            result = true;
        } else if (other instanceof SRSItem) {
            SRSItem otherItem = (SRSItem) other;

            if  (this.realmGet$item_id().equals(otherItem.realmGet$item_id())
                    && this.realmGet$successive() == otherItem.realmGet$successive()
                    && this.realmGet$positive() == otherItem.realmGet$positive()
                    && this.realmGet$negative() == otherItem.realmGet$negative()
                    && this.realmGet$SRSActive() == otherItem.realmGet$SRSActive()
                    && this.realmGet$last_SRS_date() == otherItem.realmGet$last_SRS_date()
                    && this.realmGet$last_added_to_SRS_date() == otherItem.realmGet$last_added_to_SRS_date()) {
                if(this.realmGet$kana() != null) {
                    if (otherItem.realmGet$kana() != null) {
                        result = this.realmGet$kana().realmGet$_id().equals(otherItem.realmGet$kana().realmGet$_id());
                    }
                }
                else if (this.realmGet$vocab() != null && otherItem.realmGet$vocab() != null)
                    result = this.realmGet$vocab().realmGet$_id().equals(otherItem.realmGet$vocab().realmGet$_id());
            }
        }

        return result;
    }

    /**
     * Matches by id alone, unlike equals, so an item with different counters is still found;
     * returns -1 when absent.
     */
    public static int indexOf(List<SRSItem> list, SRSItem item) {
        for(int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(item.getId()))
                return i;
        }

        return -1;
    }

    public String getNextSessionDate(Context ctx) {
        long timeForNextPrac;
        String result;
        if (realmGet$last_SRS_date() != 0){
            // The due time is the last review plus getDayRepeat(successive) days, moved 30 minutes
            // earlier, then made relative to now.
            timeForNextPrac = ((realmGet$last_SRS_date()) + (SettingsSRS.getDayRepeat(realmGet$successive()) * (long)86400000)) - (long)(1000 * 60 * 30);
            timeForNextPrac -= System.currentTimeMillis();
            if (timeForNextPrac <= 0)
                result = ctx.getString(R.string.rating_card);
            else {
                // Integer division truncates at each step. 90 remaining minutes become 1 hour,
                // shown as 1h. 47 hours become 1 day, which takes the critical_subtitle suffix,
                // and 2 days or more take critical_title.
                timeForNextPrac /= (1000 * 60);
                if (timeForNextPrac < 60)
                    result = String.format(ctx.getString(R.string.network_error), timeForNextPrac + "mn");
                else {
                    timeForNextPrac /= 60;
                    if (timeForNextPrac < 24)
                        result = String.format(ctx.getString(R.string.network_error), timeForNextPrac + "h");
                    else {
                        timeForNextPrac /= 24;
                        if (timeForNextPrac <= 1)
                            result = String.format(ctx.getString(R.string.network_error), (timeForNextPrac + ctx.getString(R.string.critical_subtitle)));
                        else
                            result = String.format(ctx.getString(R.string.network_error), (timeForNextPrac + ctx.getString(R.string.critical_title)));
                    }
                }
            }
        }
        else
            result = ctx.getString(R.string.rating_card);

        return result;
    }

    /**
     * Orders by a score of 5 - 1000 * successive + negative - positive, plus 100000 when active,
     * highest first. For example, an active item with streak 0, 2 wrong and 0 right scores 100007.
     * It sorts before an inactive item with the same counters, which scores 7.
     */
    public static class CriticalComparator implements Comparator<SRSItem> {

        @Override
        public int compare(SRSItem lhs, SRSItem rhs) {
            int lValue = (5 - lhs.realmGet$successive() * 1000) + (lhs.realmGet$negative() - lhs.realmGet$positive());
            lValue += lhs.getSRSActive() ? 100000 : 0;
            int rValue = (5 - rhs.realmGet$successive() * 1000) + (rhs.realmGet$negative() - rhs.realmGet$positive());
            rValue += rhs.getSRSActive() ? 100000 : 0;
            return rValue - lValue;
        }
    }

    @Override
    public int compareTo(@NonNull SRSItem other) {
        return other.valueScore() - valueScore();
    }

    private int valueScore() {
        // Truncates toward zero: negative 3 and positive 1 give 1.5, scored 1, while negative 0
        // and positive 1 give -1.5, scored -1.
        return (int) (realmGet$negative() - (1.5 * realmGet$positive()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; the flag is sent as
        // 1 or 0.
        dest.writeString(realmGet$item_id());
        dest.writeParcelable(realmGet$kana(), 0);
        dest.writeInt(realmGet$positive());
        dest.writeInt(realmGet$negative());
        dest.writeInt(realmGet$successive());
        dest.writeInt(realmGet$SRSActive() ? 1 : 0);
        dest.writeLong(realmGet$last_SRS_date());
        dest.writeLong(realmGet$last_added_to_SRS_date());
    }

    /**
     * Required by Parcelable; rebuilds items through the Parcel constructor.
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

    public SRSItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$item_id(in.readString());
        realmSet$kana(in.<KTKana>readParcelable(KTKana.class.getClassLoader()));
        realmSet$positive(in.readInt());
        realmSet$negative(in.readInt());
        realmSet$successive(in.readInt());
        realmSet$SRSActive(in.readInt() == 1);
        realmSet$last_SRS_date(in.readLong());
        realmSet$last_added_to_SRS_date(in.readLong());
    }

    public static boolean areAllInSRS(List<SRSItem> list) {
        // An empty list gives true; the loop stops at the first inactive item.
        boolean result = true;
        for(SRSItem item : list) {
            if (!item.getSRSActive()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * These accessors implement Realm's proxy interface. Realm's proxy subclass overrides them for
     * managed objects, while on an unmanaged instance they read and write the plain fields.
     */
    @Override
    public boolean realmGet$SRSActive() {
        return this.SRSActive;
    }

    @Override
    public String realmGet$item_id() {
        return this.item_id;
    }

    @Override
    public KTKana realmGet$kana() {
        return this.kana;
    }

    @Override
    public long realmGet$last_SRS_date() {
        return this.last_SRS_date;
    }

    @Override
    public long realmGet$last_added_to_SRS_date() {
        return this.last_added_to_SRS_date;
    }

    @Override
    public int realmGet$negative() {
        return this.negative;
    }

    @Override
    public int realmGet$positive() {
        return this.positive;
    }

    @Override
    public int realmGet$successive() {
        return this.successive;
    }

    @Override
    public KTVocab realmGet$vocab() {
        return this.vocab;
    }

    @Override
    public void realmSet$SRSActive(boolean SRSActive) {
        this.SRSActive = SRSActive;
    }

    @Override
    public void realmSet$item_id(String item_id) {
        this.item_id = item_id;
    }

    @Override
    public void realmSet$kana(KTKana kana) {
        this.kana = kana;
    }

    @Override
    public void realmSet$last_SRS_date(long last_SRS_date) {
        this.last_SRS_date = last_SRS_date;
    }

    @Override
    public void realmSet$last_added_to_SRS_date(long last_added_to_SRS_date) {
        this.last_added_to_SRS_date = last_added_to_SRS_date;
    }

    @Override
    public void realmSet$negative(int negative) {
        this.negative = negative;
    }

    @Override
    public void realmSet$positive(int positive) {
        this.positive = positive;
    }

    @Override
    public void realmSet$successive(int successive) {
        this.successive = successive;
    }

    @Override
    public void realmSet$vocab(KTVocab vocab) {
        this.vocab = vocab;
    }
}
