/*
 * Opens the app's SQLite database through one shared helper that owns a table helper for each
 * table, each built with this instance as its connector. The file name comes from the application
 * manifest's meta-data under the DATABASE key, and the schema version passed to SQLiteOpenHelper
 * decides whether onCreate or onUpgrade runs when the database is first opened. Callers obtain the
 * instance with get(Context) and reach each table through the getters.
 */
package fr.renbevio.kanatown.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * DB Connector for the app
 */
public class DbHelper extends SQLiteOpenHelper {
  public final static String METADATA_DATABASE = "DATABASE";
  private static final String TAG = "DbHelper";
  TableKanaHelper kanaHelper = new TableKanaHelper(this);
  TableKTTranslatableHelper translatableHelper = new TableKTTranslatableHelper(this);
  TableKTWordHelper wordHelper = new TableKTWordHelper(this);
  TableKTBundleHelper bundleHelper = new TableKTBundleHelper(this);
  TableKTReportHelper reportHelper = new TableKTReportHelper(this);
  TableKTAnswerHelper answerHelper = new TableKTAnswerHelper(this);
  TableKTRubricHelper rubricHelper = new TableKTRubricHelper(this);
  TableKTVocabHelper vocabHelper = new TableKTVocabHelper(this);
  private static DbHelper mThis;

  /**
   * The first call creates and caches the helper; later calls return that same instance and ignore
   * their Context.
   */
  public static DbHelper get(Context c) {
    if (null == mThis) {
      return (mThis = new DbHelper(c));
    } else {
      return mThis;
    }
  }

  private DbHelper(Context context) {
    // Version 5: a new file runs onCreate, while a file stored at a lower version runs onUpgrade
    // with both numbers.
    super(context, getDbName(context), null, 5);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(kanaHelper.getSQLCreateEntries());
    db.execSQL(translatableHelper.getSQLCreateEntries());
    db.execSQL(wordHelper.getSQLCreateEntries());
    db.execSQL(vocabHelper.getSQLCreateEntries());
    db.execSQL(answerHelper.getSQLCreateEntries());
    db.execSQL(bundleHelper.getSQLCreateEntries());
    db.execSQL(reportHelper.getSQLCreateEntries());
    db.execSQL(rubricHelper.getSQLCreateEntries());
  }

  @Deprecated
  public TableKanaHelper getKanaHelper() {
    return kanaHelper;
  }

  public TableKTAnswerHelper getAnswerHelper() {
    return answerHelper;
  }

  public TableKTBundleHelper getBundleHelper() {
    return bundleHelper;
  }

  public TableKTReportHelper getReportHelper() {
    return reportHelper;
  }

  public TableKTRubricHelper getRubricHelper() {
    return rubricHelper;
  }

  public TableKTVocabHelper getVocabHelper() {
    return vocabHelper;
  }

  public TableKTTranslatableHelper getTranslatableHelper() {
    return translatableHelper;
  }

  public TableKTWordHelper getWordHelper() {
    return wordHelper;
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.e(TAG, "oldVersion: " + oldVersion);
    Log.e(TAG, "newVersion: " + newVersion);
    // Files older than version 4 get every table created except the kana one.
    if (oldVersion < 4) {

      db.execSQL(translatableHelper.getSQLCreateEntries());
      db.execSQL(wordHelper.getSQLCreateEntries());
      db.execSQL(answerHelper.getSQLCreateEntries());
      db.execSQL(bundleHelper.getSQLCreateEntries());
      db.execSQL(reportHelper.getSQLCreateEntries());
      db.execSQL(rubricHelper.getSQLCreateEntries());
      db.execSQL(vocabHelper.getSQLCreateEntries());
    }
    // Only an exact 4 to 5 step adds the _ORDER columns; an upgrade from 3 to 5, for example, runs
    // the block above and skips this one.
    if (oldVersion == 4 && newVersion == 5) {
      db.execSQL("ALTER TABLE " + vocabHelper.getTableName() + " ADD COLUMN _ORDER INTEGER");
      db.execSQL("ALTER TABLE " + rubricHelper.getTableName() + " ADD COLUMN _ORDER INTEGER");
    }
  }

  private static String getDbName(Context context) {
    String dbName = getMetaDataString(context, METADATA_DATABASE);
    // A missing or unreadable meta-data entry falls back to the name error.db.
    if (dbName == null) {
      dbName = "error.db";
    }
    return dbName;
  }

  private static String getMetaDataString(Context context, String key) {
    PackageManager pm = context.getPackageManager();
    String value = null;

    try {
      ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      // metaData is null when the manifest declares no meta-data; the resulting exception is
      // caught like a missing package, and the method returns null.
      value = ai.metaData.getString(key);
    } catch (Exception e) {
      Log.d(TAG, "Couldn't find config value: " + key);
    }

    return value;
  }
}
