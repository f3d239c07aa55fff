/*
 * Records one quiz answer for an SRS item. init snapshots the item's current successive count as
 * levelBefore and copies the given mistakes. isGood is true when no mistake was recorded, and
 * getLevelAfter asks SRSItem.levelAfter for the resulting level from those two values.
 */
package fr.renbevio.kanatown.model.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;

public class KTAnswer extends RealmObject {

    @PrimaryKey
    @Required
    public String _id;

    public int levelBefore;
    public SRSItem item;
    public RealmList<KTMistake> mistakes;

    public KTAnswer() {}

    /**
     * Call this before the item's own count changes, since levelBefore is read from
     * item.getSuccessive() at this moment; the mistakes are copied into a fresh RealmList.
     */
    public void init(SRSItem item, List<KTMistake> mistakes) {
        this.levelBefore = item.getSuccessive();
        this.item = item;
        this.mistakes = new RealmList<>();
        this.mistakes.addAll(mistakes);
    }

    public int getLevelAfter() {
        return SRSItem.levelAfter(this.levelBefore, this.isGood());
    }

    public boolean isGood() {
        return mistakes.isEmpty();
    }

    public static List<SRSItem> mapToItems(List<KTAnswer> answerList) {
        List<SRSItem> itemList = new ArrayList<>();
        for (KTAnswer answer : answerList) {
            itemList.add(answer.item);
        }

        return itemList;
    }

    public SRSItem getItem() {
        return this.item;
    }
}
