/*
 * Groups the answers of one review session with its timestamp; the answer list is created in the
 * constructor, and init only sets the date. The good and bad helpers split answers by
 * KTAnswer.isGood, so for any report the good and bad counts add up to answers.size(). getItemList
 * returns each answer's item in session order, duplicates included.
 */
package fr.renbevio.kanatown.model.database;

import android.content.Context;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;

public class KTReport extends RealmObject {

    @PrimaryKey
    @Required
    public String _id;

    public long date;

    public RealmList<KTAnswer> answers;

    public KTReport() {
        this.answers = new RealmList<>();
    }

    public void init(long date) {
        this.date = date;
    }

    public long countGoodAnswers() {
        int count = 0;
        for (KTAnswer answer : this.answers) {
            if (answer.isGood()) count++;
        }

        return count;
    }

    public long countBadAnswers() {
        int count = 0;
        for (KTAnswer answer : this.answers) {
            if (!answer.isGood()) count++;
        }

        return count;
    }

    /**
     * Example: answers with 0, 2 and 0 mistakes give a two-element list holding the first and
     * third answers, in that order.
     */
    public List<KTAnswer> getGoodAnswers() {
        List<KTAnswer> answers = new ArrayList<>();
        for (KTAnswer answer : this.answers) {
            if (answer.isGood()) {
                answers.add(answer);
            }
        }
        return answers;
    }

    public List<KTAnswer> getBadAnswers() {
        List<KTAnswer> answers = new ArrayList<>();
        for (KTAnswer answer : this.answers) {
            if (!answer.isGood()) {
                answers.add(answer);
            }
        }
        return answers;
    }

    /**
     * Inserts the date formatted by DateUtils.formatHumanDate into the session_of string resource
     * through String.format.
     */
    public String getTitle(Context ctx) {
        String date = DateUtils.formatHumanDate(ctx, this.date);
        return String.format(ctx.getString(R.string.session_of), date);
    }

    public ArrayList<SRSItem> getItemList() {
        ArrayList<SRSItem> itemList = new ArrayList<>();
        for (KTAnswer answer : this.answers) {
            itemList.add(answer.item);
        }

        return itemList;
    }

    public String realmGet$_id() {
        return this._id;
    }

    public long realmGet$date() {
        return this.date;
    }
}
