/*
 * Maps the legacy answer rows of SQLite table KTANSWER to OldAnswer objects, one row per answer
 * holding the vocab id, the report id, a good flag and the level before answering. Report-scoped
 * queries and counts filter on REPORTID, and on GOOD stored as 1 or 0.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldAnswer;
import fr.renbevio.kanatown.model.legacy.OldReport;
import fr.renbevio.kanatown.model.legacy.OldVocab;

import java.util.List;

public class TableKTAnswerHelper extends AbstractTableHelper<OldAnswer> {
  public static final String TABLE_NAME = "KTANSWER";
  public static final String VOCAB_ID = "VOCABID";
  public static final String REPORT_ID = "REPORTID";
  public static final String LEVEL_BEFORE = "LEVELBEFORE";
  public static final String GOOD = "GOOD";
  /**
   * The table has no primary key or unique constraint, so the REPLACE conflict mode used by save
   * never replaces a row here and saving the same answer twice yields two rows.
   */
  private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + TABLE_NAME + " (" + VOCAB_ID
      + " TEXT," + REPORT_ID + " INTEGER," + GOOD + " INTEGER," + LEVEL_BEFORE + " INTEGER)";
  private static final String TAG = "KTAnswerDbHelper";

  public TableKTAnswerHelper(DbHelper mDB) {
    super(mDB);
  }

  @Override
  protected String getSQLCreateEntries() {
    return SQL_CREATE_ENTRIES;
  }

  @Override
  public OldAnswer createFromCursor(Cursor cursor) {
    OldAnswer result = new OldAnswer();
    // Columns are read by position, so these indexes must follow the order returned by
    // getProjection.
    result.vocabId = cursor.getString(0);
    result.reportId = cursor.getInt(1);
    result.good = cursor.getInt(2) == 1;
    result.levelBefore = cursor.getInt(3);

    return result;
  }

  @Override
  public ContentValues createContent(OldAnswer model) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(VOCAB_ID, model.vocabId);
    contentValues.put(REPORT_ID, Long.valueOf(model.reportId));
    // ContentValues stores a Boolean as 1 or 0, which is why the queries below compare GOOD with
    // the strings "1" and "0".
    contentValues.put(GOOD, model.good);
    contentValues.put(LEVEL_BEFORE, model.levelBefore);

    return contentValues;
  }

  @Override
  public String[] getProjection() {
    return new String[] { VOCAB_ID, REPORT_ID, GOOD, LEVEL_BEFORE };
  }

  @Override
  public String getTableName() {
    return TABLE_NAME;
  }

  public List<OldAnswer> getAnswers(OldReport report) {
    List<OldAnswer> answers = find(REPORT_ID + " = ?", String.valueOf(report.getId()));

    return answers;
  }

  public List<OldAnswer> getGoodAnswers(OldReport report) {
    // The explicit array fills the varargs: the first value binds to REPORTID and the second to
    // GOOD.
    List<OldAnswer> goodAnswers = find(REPORT_ID + " = ? and " + GOOD + " = ?",
        new String[] { String.valueOf(report.getId()), "1" });

    return goodAnswers;
  }

  public List<OldAnswer> getBadAnswers(OldReport report) {
    List<OldAnswer> badAnswers = find(REPORT_ID + " = ? and " + GOOD + " = ?",
        new String[] { String.valueOf(report.getId()), "0" });

    return badAnswers;
  }

  public long countAnswers(OldReport report) {
    return count(REPORT_ID + " = ?", String.valueOf(report.getId()));
  }

  public long countGoodAnswers(OldReport report) {
    return count(REPORT_ID + " = ? and " + GOOD + " = ?", String.valueOf(report.getId()), "1");
  }

  public long countBadAnswers(OldReport report) {
    return count(REPORT_ID + " = ? and " + GOOD + " = ?", String.valueOf(report.getId()), "0");
  }

  /**
   * Deletes every row matching both ids, so duplicate rows of one answer are removed together.
   */
  public int remove(OldReport report, OldVocab vocab) {
    return remove(REPORT_ID + " = ? and " + VOCAB_ID + " = ?", String.valueOf(report._id), String.valueOf(vocab._id));
  }
}
