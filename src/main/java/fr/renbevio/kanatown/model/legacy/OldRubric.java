/*
 * Models a rubric, a group of vocab rows whose localized name and description are OldTranslatable
 * lists resolved per locale by LocaleUtils. It is passed as a Parcelable, with its fields written
 * after OldModel's own. The other methods query DbHelper's vocab helper by this rubric's _id to
 * give SRS states, per-level fractions and a weighted score, or to activate and save all its
 * vocab, and updateWith copies new field values in and persists the rubric.
 */
package fr.renbevio.kanatown.model.legacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.database.TableKTVocabHelper;
import fr.renbevio.kanatown.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OldRubric extends OldModel {
    public List<OldTranslatable> name;
    public List<OldTranslatable> description;
    public String bundle;
    public String createdAt;
    public String updatedAt;
    public int order;

    public OldRubric() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each list is created empty
     * first because readList fills an existing list.
     */
    protected OldRubric(Parcel in) {
        super(in);
        name = new ArrayList<>();
        in.readList(name, OldTranslatable.class.getClassLoader());
        description = new ArrayList<>();
        in.readList(description, OldTranslatable.class.getClassLoader());
        bundle = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        order = in.readInt();
    }

    public String getName(Context context) {
        return LocaleUtils.getTextLocal(context, name);
    }

    public String getDescription(Context context) {
        return LocaleUtils.getTextLocal(context, description);
    }

    public List<OldVocab> getVocab(Context context) {
        return DbHelper.get(context).getVocabHelper().find("RUBRIC = ?", _id);
    }

    public static final Parcelable.Creator<OldRubric> CREATOR = new Parcelable.Creator<OldRubric>() {
        @Override
        public OldRubric createFromParcel(Parcel in) {
            return new OldRubric(in);
        }

        @Override
        public OldRubric[] newArray(int size) {
            return new OldRubric[size];
        }
    };

    @Override
    public int describeContents() {
        return 32;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(name);
        dest.writeList(description);
        dest.writeString(bundle);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(order);
    }

    /**
     * True when no vocab of this rubric has SRSACTIVE = 0, which also holds for a rubric with no
     * vocab.
     */
    public boolean areAllVocabsInSRS(Context context) {
        return DbHelper.get(context).getVocabHelper().count("SRSACTIVE = ? and RUBRIC = ?", "0", _id) == 0;
    }

    /**
     * True once at least one vocab of this rubric is active; false for an empty rubric.
     */
    public boolean areSomeVocabsInSRS(Context context) {
        return DbHelper.get(context).getVocabHelper().count("SRSACTIVE = ? and RUBRIC = ?", "1", _id) > 0;
    }

    public float[] getLevelList(Context context) {
        TableKTVocabHelper vocabHelper = DbHelper.get(context).getVocabHelper();

        // Each slot is a count divided by all vocab in the rubric; e.g. 10 vocab with 2 at level 0
        // gives list[0] = 0.2. A totalSize of 0 makes the float divisions yield NaN instead of
        // throwing.
        long totalSize = vocabHelper.count("RUBRIC = ?", _id);
        long unSeenOrPassedOnes = vocabHelper.countByLevelInSRS(_id, 0);
        long level1 = vocabHelper.countByLevelInSRS(_id, 1);
        long level2 = vocabHelper.countByLevelInSRS(_id, 2);
        long level3 = vocabHelper.countByLevelInSRS(_id, 3);
        long level4 = vocabHelper.countByLevelInSRS(_id, 4);
        // Unlike the level 0 to 4 counts, this query has no SRS condition: any vocab with
        // SUCCESSIVE of 5 or more counts.
        long level5OrAfter = vocabHelper.count("RUBRIC = ? and SUCCESSIVE >= ?", _id, "5");

        float[] list = new float[6];
        list[0] = ((float) unSeenOrPassedOnes / totalSize);
        list[1] = ((float) level1 / totalSize);
        list[2] = ((float) level2 / totalSize);
        list[3] = ((float) level3 / totalSize);
        list[4] = ((float) level4 / totalSize);
        list[5] = ((float) level5OrAfter / totalSize);

        return list;
    }

    /**
     * Loads this rubric's vocab, sets SRSActive in memory, then writes the whole list back in one
     * saveList call.
     */
    public void addAllToSRS(Context context) {
        List<OldVocab> vocabs = this.getVocab(context);

        for (OldVocab vocab : vocabs) {
            vocab.SRSActive = true;
        }
        DbHelper.get(context).getVocabHelper().saveList(vocabs);
    }

    /**
     * Translatable rows linked to _id are removed before the new name and description lists are
     * assigned and save(this) runs.
     */
    public void updateWith(Context context, OldRubric update) {
        bundle = update.bundle;
        updatedAt = update.updatedAt;
        createdAt = update.createdAt;
        DbHelper.get(context).getTranslatableHelper().removeOfParent(_id);
        name = update.name;
        description = update.description;
        order = update.order;
        DbHelper.get(context).getRubricHelper().save(this);
    }

    public int valueScore(Context context) {
        TableKTVocabHelper vocabHelper = DbHelper.get(context).getVocabHelper();

        long totalSize = vocabHelper.count("RUBRIC = ?", _id);
        long level0 = vocabHelper.countByLevelInSRS(_id, 0);
        long level1 = vocabHelper.countByLevelInSRS(_id, 1);
        long level2 = vocabHelper.countByLevelInSRS(_id, 2);
        long level3 = vocabHelper.countByLevelInSRS(_id, 3);
        long level4 = vocabHelper.countByLevelInSRS(_id, 4);
        long level5OrAfter = vocabHelper.count("RUBRIC = ? and SUCCESSIVE >= ?", _id, "5");

        long srsActive = vocabHelper.count("RUBRIC = ? and SRSACTIVE = ?", _id, "1");

        // Each vocab adds its level as weight, so level 0 adds nothing, and each active one adds
        // 10; e.g. 3 at level 1, 2 at level 5 or more and 4 active give 3 + 10 + 40 = 53.
        return (int) (level1 + level2 * 2 + level3 * 3 + level4 * 4 + level5OrAfter * 5 + srsActive * 10);
    }
}
