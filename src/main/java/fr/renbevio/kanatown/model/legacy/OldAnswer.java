/*
 * Records one answer to a vocab item within a report, with whether it was right and the item's
 * streak before answering.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;

import fr.renbevio.kanatown.model.database.KTVocab;

import java.util.ArrayList;
import java.util.List;

public class OldAnswer {

    public boolean good;
    public String vocabId;
    public int levelBefore;
    public long reportId;

    public OldAnswer() {};

    /**
     * levelBefore snapshots the vocab score's successive count at answer time, and the report must
     * already hold an id.
     */
    public OldAnswer(boolean good, OldReport report, KTVocab v) {
        this.good = good;
        this.levelBefore = v.getVocabScore().successive;
        this.vocabId = v._id;
        this.reportId = report.getId();
    }

    public KTVocab getVocab(Context ctx) {
        return null;
    }

    /**
     * Yields one entry per answer, in the same order.
     */
    public static List<KTVocab> toVocabList(Context ctx, List<OldAnswer> answerList) {
        List<KTVocab> vocabList = new ArrayList<>();
        for (OldAnswer answer : answerList) {
            vocabList.add(answer.getVocab(ctx));
        }
        return vocabList;
    }
}
