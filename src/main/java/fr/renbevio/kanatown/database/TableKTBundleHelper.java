/*
 * Stores legacy bundles in SQLite table KTBUNDLE and keeps their name, description and content
 * description in the translatable table, keyed by bundle id plus the field name. Saving writes the
 * bundle row and then the three texts; the one-argument find reads the rows ordered by ORDERLIST
 * and then attaches the three texts to each bundle.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldBundle;

import java.util.List;

public class TableKTBundleHelper extends AbstractTableHelper<OldBundle> {
  private static final String TABLE_NAME = "KTBUNDLE";
  public static final String _ID = "_ID";
  public static final String NAME = "NAME";
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String CONTENT_DESCRIPTION = "CONTENT_DESCRIPTION";
  public static final String PRODUCT_ID = "PRODUCTID";
  public static final String ORDER = "ORDERLIST";
  public static final String UNLOCK = "UNLOCK";
  public static final String PRICE = "PRICE";
  private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " TEXT PRIMARY KEY," + PRODUCT_ID
      + " TEXT," + ORDER + " INTEGER," + UNLOCK + " INTEGER," + PRICE + " TEXT)";
  private static final String TAG = "KTBundleDbHelper";

  public TableKTBundleHelper(DbHelper mDB) {
    super(mDB);
  }

  @Override
  protected String getSQLCreateEntries() {
    return SQL_CREATE_ENTRIES;
  }

  /**
   * The projection is null, so all columns come back in CREATE TABLE order, and indexes 0 to 4
   * follow that order.
   */
  @Override
  public OldBundle createFromCursor(Cursor cursor) {
    OldBundle result = new OldBundle();
    result._id = cursor.getString(0);
    result.product_id = cursor.getString(1);
    result.order = cursor.getInt(2);
    result.unlock = cursor.getInt(3) == 1;
    result.price = cursor.getString(4);

    return result;
  }

  @Override
  public ContentValues createContent(OldBundle model) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(_ID, model._id);
    contentValues.put(PRODUCT_ID, model.product_id);
    contentValues.put(ORDER, model.order);
    contentValues.put(UNLOCK, model.unlock);
    contentValues.put(PRICE, model.price);

    return contentValues;
  }

  @Override
  public String[] getProjection() {
    return null;
  }

  @Override
  public String getTableName() {
    return TABLE_NAME;
  }

  @Override
  public String getOrder() {
    return ORDER + " ASC";
  }

  /**
   * saveList calls this override for each model, so the translated texts are also written while
   * its transaction is open.
   */
  @Override
  public long save(OldBundle model) {
    long result = super.save(model);
    TableKTTranslatableHelper translatableHelper = mDB.getTranslatableHelper();
    translatableHelper.saveFromParent(model.name, model._id, NAME);
    translatableHelper.saveFromParent(model.description, model._id, DESCRIPTION);
    translatableHelper.saveFromParent(model.contentDescription, model._id, CONTENT_DESCRIPTION);

    return result;
  }

  /**
   * findAll and findById reach this override through the one-argument find, while the
   * four-argument find bypasses it and returns bundles without texts. Each bundle costs three more
   * lookups, so 10 bundles mean 30 extra queries.
   */
  @Override
  public List<OldBundle> find(String whereRequest, String... whereValues) {
    // super.find calls the base four-argument find, not this method, so there is no recursion.
    List<OldBundle> result = super.find(whereRequest, whereValues);
    TableKTTranslatableHelper translatableHelper = mDB.getTranslatableHelper();

    for (OldBundle bundle : result) {
      bundle.description = translatableHelper.findByParentAndField(bundle._id, DESCRIPTION);
      bundle.name = translatableHelper.findByParentAndField(bundle._id, NAME);
      bundle.contentDescription = translatableHelper.findByParentAndField(bundle._id, CONTENT_DESCRIPTION);
    }

    return result;
  }
}
