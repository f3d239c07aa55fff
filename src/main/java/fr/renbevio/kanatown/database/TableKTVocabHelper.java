/*
 * Stores OldVocab review state in KTVOCAB and builds review lists from it. A vocab is due when
 * SRSACTIVE is 1 and LASTSRSDATE is older than a cutoff that grows with its SUCCESSIVE level: 1,
 * 2, 4, 8, 15 and 30 days for levels 0 to 5. The list and count methods run one query per level
 * and add the results together. The critic methods select rows whose NEGATIVE count is at least
 * their POSITIVE count. save and find also write and load each vocab's translation and description
 * lists and its words through the translatable and word helpers.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldVocab;
import fr.renbevio.kanatown.utils.SettingsSRS;

import java.util.Collections;
import java.util.List;

public class TableKTVocabHelper extends AbstractTableHelper<OldVocab> {
    public static final String TABLE_NAME = "KTVOCAB";

    public static final String _ID = "_ID";
    public static final String WORD = "WORD";
    public static final String RUBRIC = "RUBRIC";
    public static final String TRANSLATION = "TRANSLATION";
    public static final String SUCCESSIVE = "SUCCESSIVE";
    public static final String SRS_ACTIVE = "SRSACTIVE";
    public static final String LAST_SRS_DATE = "LASTSRSDATE";
    public static final String POSITIVE = "POSITIVE";
    public static final String NEGATIVE = "NEGATIVE";
    public static final String ORDER = "_ORDER";
    public static final String DESCRIPTION = "DESCRIPTION";

    public TableKTVocabHelper(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    protected String getSQLCreateEntries() {
        // TRANSLATION and DESCRIPTION are not columns; they name parent fields of translatable
        // rows.
        return "CREATE TABLE " + TABLE_NAME
                + " (" +
                _ID + " TEXT PRIMARY KEY," +
                RUBRIC + " TEXT," +
                SUCCESSIVE + " INTEGER," +
                SRS_ACTIVE + " INTEGER," +
                LAST_SRS_DATE + " LONG," +
                POSITIVE + " INTEGER," +
                NEGATIVE + " INTEGER," +
                ORDER + " INTEGER" +
                ")";
    }

    /**
     * Indexes follow the column order of the create statement; SRSActive is true only when the
     * stored value is 1.
     */
    @Override
    public OldVocab createFromCursor(Cursor pCursor) {
        OldVocab vocab = new OldVocab();
        vocab._id = pCursor.getString(0);
        vocab.rubric = pCursor.getString(1);
        vocab.successive = pCursor.getInt(2);
        vocab.SRSActive = pCursor.getInt(3) == 1;
        vocab.last_SRS_date = pCursor.getLong(4);
        vocab.positive = pCursor.getInt(5);
        vocab.negative = pCursor.getInt(6);
        vocab.order = pCursor.getInt(7);
        return vocab;
    }

    @Override
    public ContentValues createContent(OldVocab pVocab) {
        ContentValues values = new ContentValues();
        values.put(_ID, pVocab._id);
        values.put(RUBRIC, pVocab.rubric);
        values.put(SUCCESSIVE, pVocab.successive);
        // ContentValues stores the boolean as 1 or 0 in SQLite, which matches the == 1 test on
        // reading.
        values.put(SRS_ACTIVE, pVocab.SRSActive);
        values.put(LAST_SRS_DATE, pVocab.last_SRS_date);
        values.put(POSITIVE, pVocab.positive);
        values.put(NEGATIVE, pVocab.negative);
        values.put(ORDER, pVocab.order);
        return values;
    }

    /**
     * Appends to pToFeed without clearing it. Example: a level-2 vocab last reviewed five days ago
     * falls before the four-day cutoff and is added, while one reviewed three days ago is not. A
     * level above 5 matches none of the six queries.
     */
    public void getVocabSRSList(List<OldVocab> pToFeed) {
        pToFeed.addAll(find(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                new String[]{"1", String.valueOf(SettingsSRS.dateOfDaysAgo(1)), "0"}));

        pToFeed.addAll(find(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                new String[]{"1", String.valueOf(SettingsSRS.dateOfDaysAgo(2)), "1"}));

        pToFeed.addAll(find(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                new String[]{"1", String.valueOf(SettingsSRS.dateOfDaysAgo(4)), "2"}));

        pToFeed.addAll(find(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                new String[]{"1", String.valueOf(SettingsSRS.dateOfDaysAgo(8)), "3"}));

        pToFeed.addAll(find(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                new String[]{"1", String.valueOf(SettingsSRS.dateOfDaysAgo(15)), "4"}));

        pToFeed.addAll(find(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                new String[]{"1", String.valueOf(SettingsSRS.dateOfDaysAgo(30)), "5"}));

        // Collections.sort is stable, so shuffling first puts vocabs that LevelComparator ranks
        // equal, including any already in pToFeed, in random order.
        Collections.shuffle(pToFeed);

        Collections.sort(pToFeed, new OldVocab.LevelComparator());
    }

    public void getVocabCriticList(List<OldVocab> pToFeed) {
        // The filter needs NEGATIVE at least POSITIVE, SUCCESSIVE below 2 and NEGATIVE above 1.
        // For example, negative 3, positive 1, successive 0 qualifies, while negative 1 does not.
        // The two columns are compared with each other in SQL, and only the numbers are bound.
        pToFeed.addAll(findCritics(NEGATIVE + " >= " + POSITIVE + " and " +
                        SUCCESSIVE + " < ? and " +
                        NEGATIVE + " > ?",
                "2", "1"));

        Collections.sort(pToFeed, new OldVocab.CriticalComparator());
    }

    /**
     * Uses the same filter as getVocabCriticList but counts the rows directly, without the 100
     * that findCritics passes.
     */
    public long getVocabCriticListCount() {
        return count(NEGATIVE + " >= " + POSITIVE + " and " +
                        SUCCESSIVE + " < ? and " +
                        NEGATIVE + " > ?",
                "2", "1");
    }

    /**
     * Repeats getVocabSRSList level by level, so for the same cutoffs its total equals the number
     * of vocabs that method appends.
     */
    public long getVocabSRSListCount() {
        int count = 0;
        count += count(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                "1", String.valueOf(SettingsSRS.dateOfDaysAgo(1)), "0");

        count += count(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                "1", String.valueOf(SettingsSRS.dateOfDaysAgo(2)), "1");

        count += count(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                "1", String.valueOf(SettingsSRS.dateOfDaysAgo(4)), "2");

        count += count(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                "1", String.valueOf(SettingsSRS.dateOfDaysAgo(8)), "3");

        count += count(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                "1", String.valueOf(SettingsSRS.dateOfDaysAgo(15)), "4");

        count += count(SRS_ACTIVE + " = ? and " +
                        LAST_SRS_DATE + " < ? and " +
                        SUCCESSIVE + " = ?",
                "1", String.valueOf(SettingsSRS.dateOfDaysAgo(30)), "5");

        return count;
    }

    /**
     * Runs six level queries for each of 24 hours, 144 counts in all. Each cutoff comes from
     * dateOfDaysAgoInHours with that level's interval from getDayRepeat, and hour h goes into
     * result[h - 1].
     */
    public long[] getTodayVocabsCountByHour() {
        long[] result = new long[24];

        for (int hour = 1; hour <= 24; hour++) {
            long hourCount = 0;
            for (int successive = 0; successive <= 5; successive++) {
                hourCount += count(SRS_ACTIVE + " = ? and " +
                                LAST_SRS_DATE + " < ? and " +
                                SUCCESSIVE + " = ?",
                        "1", String.valueOf(SettingsSRS.dateOfDaysAgoInHours(SettingsSRS.getDayRepeat(successive), hour)), String.valueOf(successive));
            }
            result[hour - 1] = hourCount;
        }
        return result;
    }

    @Override
    public String[] getProjection() {
        return null;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Counts only the SRS-active vocabs of one rubric that sit at exactly this level.
     */
    public long countByLevelInSRS(String pRubricId, int pLevel) {
        return count(RUBRIC + " = ? and " +
                SUCCESSIVE + " = ? and " +
                SRS_ACTIVE + " = ?", pRubricId, String.valueOf(pLevel), "1");
    }

    @Override
    public String getOrder() {
        return ORDER + " ASC";
    }


    /**
     * The vocab row is written before its children; the words go through the word helper, whose
     * own save also writes each word's descriptions.
     */
    @Override
    public long save(OldVocab pData) {
        long id = super.save(pData);

        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        final TableKTWordHelper wordHelper = mDB.getWordHelper();
        helper.saveFromParent(pData.description, pData._id, DESCRIPTION);
        helper.saveFromParent(pData.translation, pData._id, TRANSLATION);
        wordHelper.saveFromParent(pData.words, pData._id);
        return id;
    }

    /**
     * Every vocab loaded triggers two translatable queries and one word query, and every word
     * triggers one more translatable query.
     */
    @Override
    public List<OldVocab> find(String pRequest, String... pValues) {
        List<OldVocab> models = super.find(pRequest, pValues);
        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        final TableKTWordHelper wordHelper = mDB.getWordHelper();
        for (OldVocab vocab : models) {
            vocab.translation = helper.findByParentAndField(vocab._id, TRANSLATION);
            vocab.description = helper.findByParentAndField(vocab._id, DESCRIPTION);
            vocab.words = wordHelper.findByParent(vocab._id);
        }
        return models;
    }

    public List<OldVocab> findCritics(String pRequest, String... pValues) {
        // SRS-active vocabs come first, then the highest NEGATIVE, then the lowest POSITIVE; 100
        // is passed to the base find together with this order.
        String order = SRS_ACTIVE + " DESC," + NEGATIVE + " DESC," + POSITIVE + " ASC";
        List<OldVocab> models = super.find(pRequest, order, 100, pValues);
        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        final TableKTWordHelper wordHelper = mDB.getWordHelper();
        for (OldVocab vocab : models) {
            vocab.translation = helper.findByParentAndField(vocab._id, TRANSLATION);
            vocab.description = helper.findByParentAndField(vocab._id, DESCRIPTION);
            vocab.words = wordHelper.findByParent(vocab._id);
        }
        return models;
    }
}
