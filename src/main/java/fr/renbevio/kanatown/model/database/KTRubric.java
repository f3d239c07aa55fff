/*
 * Stores a vocabulary rubric that belongs to a bundle, with French and English name and
 * description, two order values and a back-link to every KTVocab whose rubric field points here.
 * Its counters and getLevelList walk those vocabs to report how many are in the SRS and what share
 * sits at each successive level from 0 to 5. The realmGet$ and realmSet$ methods implement
 * KTRubricRealmProxyInterface by reading or writing the matching public field directly.
 */
package fr.renbevio.kanatown.model.database;

import android.content.Context;

import com.google.gson.annotations.Expose;

import fr.renbevio.kanatown.utils.LocaleUtils;

import io.realm.KTRubricRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class KTRubric extends RealmObject implements KTRubricRealmProxyInterface {

    @PrimaryKey
    @Required
    public String _id;

    public String createdAt;
    public String updatedAt;

    public String name_fr;
    public String name_en;

    public String description_fr;
    public String description_en;

    public int order;
    public int rubric_order;

    @Expose(deserialize = false, serialize = false)
    public KTBundle bundle;

    /**
     * Realm fills this on managed objects; on unmanaged instances the constructor's null stays, so
     * the counting methods need a managed rubric.
     */
    @LinkingObjects("rubric")
    public RealmResults<KTVocab> vocabs;

    public KTRubric() {
        this.vocabs = null;
    }

    public String getName(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.name_en, this.name_fr);
    }

    public String getDescription(Context ctx) {
        return LocaleUtils.getTextLocal(ctx, this.description_en, this.description_fr);
    }

    public RealmResults<KTVocab> getVocabs() {
        return vocabs;
    }

    /**
     * Counts each linked vocab whose isInSRS returns true; areSomeVocabsInSRS applies the same
     * test but stops at the first match.
     */
    public int countVocabInSRS() {
        int count = 0;
        for (KTVocab vocab : this.getVocabs()) {
            if (vocab.isInSRS()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns false for a rubric with no vocabs.
     */
    public boolean areSomeVocabsInSRS() {
        for (KTVocab vocab : this.getVocabs()) {
            if (vocab.isInSRS()) {
                return true;
            }
        }

        return false;
    }

    // Share of the rubric's vocabs at each SRS level (0 to 5)
    public float[] getLevelList() {
        // Each count is divided by the number of all linked vocabs, including skipped ones, so the
        // six shares can sum to less than 1.
        long countLevel0 = 0;
        long countLevel1 = 0;
        long countLevel2 = 0;
        long countLevel3 = 0;
        long countLevel4 = 0;
        long countLevel5 = 0;
        long total = this.getVocabs().size();

        for(KTVocab vocab : this.getVocabs()) {
            // Skips vocabs not active in the SRS unless their successive count is 5 or more, so an
            // inactive vocab at level 5 still counts toward the level 5 share.
            if (!vocab.getVocabScore().getSRSActive() && vocab.getVocabScore().successive < 5) {
                continue;
            }

            // Levels above 5 fall to the default branch and add to no share.
            switch (vocab.getVocabScore().successive) {
                case 0:
                    countLevel0++;
                    break;
                case 1:
                    countLevel1++;
                    break;
                case 2:
                    countLevel2++;
                    break;
                case 3:
                    countLevel3++;
                    break;
                case 4:
                    countLevel4++;
                    break;
                case 5:
                    countLevel5++;
                    break;
                default:
                    break;
            }
        }

        // Example: four vocabs, one active at level 2, one inactive at level 0 and two inactive at
        // level 5. The inactive level 0 vocab is skipped, giving 0, 0, 0.25, 0, 0, 0.5.
        float percentLevel0 = countLevel0 / (float) total;
        float percentLevel1 = countLevel1 / (float) total;
        float percentLevel2 = countLevel2 / (float) total;
        float percentLevel3 = countLevel3 / (float) total;
        float percentLevel4 = countLevel4 / (float) total;
        float percentLevel5 = countLevel5 / (float) total;

        return new float[]{
                percentLevel0,
                percentLevel1,
                percentLevel2,
                percentLevel3,
                percentLevel4,
                percentLevel5
        };
    }

    @Override
    public String realmGet$_id() {
        return this._id;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public String realmGet$name_fr() {
        return this.name_fr;
    }

    @Override
    public void realmSet$name_fr(String name_fr) {
        this.name_fr = name_fr;
    }

    @Override
    public String realmGet$name_en() {
        return this.name_en;
    }

    @Override
    public void realmSet$name_en(String name_en) {
        this.name_en = name_en;
    }

    @Override
    public String realmGet$description_fr() {
        return this.description_fr;
    }

    @Override
    public void realmSet$description_fr(String description_fr) {
        this.description_fr = description_fr;
    }

    @Override
    public String realmGet$description_en() {
        return this.description_en;
    }

    @Override
    public void realmSet$description_en(String description_en) {
        this.description_en = description_en;
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int realmGet$rubric_order() {
        return this.rubric_order;
    }

    @Override
    public void realmSet$rubric_order(int rubric_order) {
        this.rubric_order = rubric_order;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    /**
     * Setting bundle is what makes this rubric appear in that bundle's rubrics back-link, which
     * hides the bundle's price label.
     */
    @Override
    public KTBundle realmGet$bundle() {
        return this.bundle;
    }

    @Override
    public void realmSet$bundle(KTBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Only a getter exists because Realm computes this back-link, and linking-object fields are
     * read-only.
     */
    @Override
    public RealmResults<KTVocab> realmGet$vocabs() {
        return this.vocabs;
    }
}
