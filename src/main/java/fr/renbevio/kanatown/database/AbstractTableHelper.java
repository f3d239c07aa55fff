package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class used by DAO extending the class
 */
public abstract class AbstractTableHelper<T> {
  private static final String TAG = "BaseDbHelper";
  /**
   * @return the SQL statement creating the table correlated to the DAO
   */
  protected abstract String getSQLCreateEntries();
  /**
   * Method used during the hydratation of the object. Used by find() to create an object from a cursor
   *
   * @param cursor Cursor over a request from a table correlated with the DAO
   * @return an hydrated object for DAO
   */
  public abstract T createFromCursor(Cursor cursor);
  /**
   * Method used during the database insert phase of an object. Used by save() to create values to be inserted into the database
   *
   * @param model object for which we want to create the ContentValues
   * @return a valid ContentValues for database insert
   */
  public abstract ContentValues createContent(T model);
  /**
   * @return the name of the database table correlated to the DAO
   */
  public abstract String getTableName();
  /**
   * @return the list of column to be returned for a find or count request
   */
  public abstract String[] getProjection();
  /**
   * Shared connector; subclasses also use it to reach sibling helpers, as the bundle helper does
   * for translations.
   */
  protected DbHelper mDB;

  /**
   * Instanciate a new database helper
   *
   * @param mDB reference to the connector to use for the database creation and interaction
   */
  public AbstractTableHelper(DbHelper mDB) {
    this.mDB = mDB;
  }

  /**
   * Count the entries matching a selection criteria
   *
   * @param whereRequest The WHERE clause of SQL request
   * @param whereValues  Values for the WHERE clause
   * @return the number of entries corresponding to the WHERE cases
   */
  public long count(String whereRequest, String... whereValues) {
    SQLiteDatabase db = mDB.getReadableDatabase();
    long result = 0;
    Cursor cursor = db.query(getTableName(), getProjection(), whereRequest, whereValues, null, null, null);

    if (cursor != null) {
      // Loads the matching rows and counts them; a null cursor counts as 0.
      result = cursor.getCount();
      cursor.close();
    }

    return result;
  }

  public long countAll() {
    // The cast passes null as the varargs array itself, not as an array holding one null value.
    return count(null, (String[]) null);
  }

  /**
   * Save a object in the table correlated to the DAO, replacing any conflicting entry
   *
   * @param model The object model to save
   * @return the row ID of the inserted entry, or -1 on error
   */
  public long save(T model) {
    SQLiteDatabase db = mDB.getWritableDatabase();

    // CONFLICT_REPLACE turns a clash on a unique or primary key into an overwrite, so save acts as
    // insert-or-update.
    return db.insertWithOnConflict(getTableName(), null, createContent(model), SQLiteDatabase.CONFLICT_REPLACE);
  }

  /**
   * Save a collection of object in the table correlated to the DAO using the save() method
   * The insertion is done in a transaction
   *
   * @param objects the objet to be inserted in a single transaction
   */
  public final void saveList(List<T> objects) {
    // All saves share one transaction and commit together. Each save goes through dynamic
    // dispatch, so subclass overrides, such as the bundle translations, run inside it.
    SQLiteDatabase db = mDB.getWritableDatabase();
    db.beginTransaction();

    for (T model : objects) {
      save(model);
    }

    // insertWithOnConflict reports a failed row as -1 instead of throwing, so such a row does not
    // stop the others from committing.
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  /**
   * Find entries for a WHERE request with an assumed return order
   *
   * @param whereRequest The WHERE clause
   * @param whereValues  Values for the WHERE clause
   * @return a collection of object that corresponds to the find() definition
   */
  public List<T> find(String whereRequest, String... whereValues) {
    // Subclasses that override this two-argument find also change findAll and findById, which both
    // call it.
    return find(whereRequest, getOrder(), -1, whereValues);
  }

  /**
   * Use find method defining the number of entries to be returned in the order specified in parameters
   *
   * @param whereRequest The WHERE clause
   * @param order        The ORDER clause
   * @param max          The maximum number of object to return (-1 for no limit)
   * @param whereValues  Values for the WHERE clause
   * @return a collection of object that match with the request
   */
  public List<T> find(String whereRequest, String order, int max, String... whereValues) {
    SQLiteDatabase db = mDB.getReadableDatabase();
    Cursor cursor = db.query(getTableName(), getProjection(), whereRequest, whereValues, null, null, order);
    List<T> result = new ArrayList<>();
    // The check runs after a row is added. With max 2, rows stop after count drops 2→1→0. With -1
    // the loop reads until the cursor ends. Any other value below 1 still returns the first row.
    int count = max;

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        do {
          T newEntry = createFromCursor(cursor);
          result.add(newEntry);

          count--;
        } while (cursor.moveToNext() && (count > 0 || (max == -1)));
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Delete objects from the database using request and string value
   *
   * @param whereRequest A request corresponding to the WHERE clause (ex: _ID = ?)
   * @param whereValues  Values for the WHERE clause (ex: 1)
   * @return The number of rows affected by the removal in database
   */
  public int remove(String whereRequest, String... whereValues) {
    SQLiteDatabase db = mDB.getWritableDatabase();
    return db.delete(getTableName(), whereRequest, whereValues);
  }

  /**
   * Method used to delete all the values of the table correlated with the DAO
   *
   * @return The number of rows affected by the removal in database
   */
  public int removeAll() {
    // A null WHERE clause makes SQLiteDatabase.delete remove every row and return that count.
    return remove(null);
  }

  /**
   * @return the SQL string corresponding to the order to be used with find
   */
  public String getOrder() {
    // With no order, SQLite returns rows in an unspecified order.
    return null;
  }

  /**
   * find method based on the unique _ID column
   *
   * @param id SQL value corresponding to _ID value of the database entry
   * @return return the element with corresponding _ID
   */
  public T findById(String id) {
    T result = null;

    try {
      // No match raises an index error here. That, and any query failure, is logged and gives
      // null.
      result = find("_ID = ?", id).get(0);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
    }

    return result;
  }

  public List<T> findAll() {
    return find(null);
  }
}
