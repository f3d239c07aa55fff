/*
 * Stores OldRubric objects in KTRUBRIC and keeps their name and description lists in the
 * translatable table, keyed by the rubric id and the field names NAME and DESCRIPTION. save writes
 * the rubric row first and then both lists. find loads rows through the base helper and then fills
 * both lists for each rubric, so every rubric found costs two more queries. getOrder asks for rows
 * sorted by _ORDER ascending.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldRubric;

import java.util.List;

public class TableKTRubricHelper extends AbstractTableHelper<OldRubric> {
    public static final String TABLE_NAME = "KTRUBRIC";

    public static final String _ID = "_ID";
    public static final String CREATED_AT = "CREATEDAT";
    public static final String BUNDLE = "BUNDLE";
    public static final String UPDATED_AT = "UPDATEDAT";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String ORDER = "_ORDER";
    public static final String NAME = "NAME";


    public TableKTRubricHelper(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    protected String getSQLCreateEntries() {
        // NAME and DESCRIPTION have no column here; those constants serve only as parent-field
        // keys for translatable rows.
        return "CREATE TABLE " + TABLE_NAME
                + " (" +
                _ID + " TEXT PRIMARY KEY," +
                BUNDLE + " TEXT," +
                ORDER + " INTEGER," +
                CREATED_AT + " TEXT," +
                UPDATED_AT + " TEXT" +
                ")";
    }

    /**
     * Indexes follow the column order of the create statement (_ID, BUNDLE, _ORDER, CREATEDAT,
     * UPDATEDAT), which is why order reads index 2 while the two dates read 3 and 4.
     */
    @Override
    public OldRubric createFromCursor(Cursor pCursor) {
        OldRubric rubric = new OldRubric();
        rubric._id = pCursor.getString(0);
        rubric.bundle = pCursor.getString(1);
        rubric.createdAt = pCursor.getString(3);
        rubric.updatedAt = pCursor.getString(4);
        rubric.order = pCursor.getInt(2);
        return rubric;
    }

    @Override
    public ContentValues createContent(OldRubric pKTRubric) {
        ContentValues values = new ContentValues();
        values.put(_ID, pKTRubric._id);
        values.put(BUNDLE, pKTRubric.bundle);
        values.put(CREATED_AT, pKTRubric.createdAt);
        values.put(UPDATED_AT, pKTRubric.updatedAt);
        values.put(ORDER, pKTRubric.order);
        return values;
    }

    /**
     * A null projection, when passed to an Android query, selects every column in table order, and
     * the positional reads in createFromCursor depend on that order.
     */
    @Override
    public String[] getProjection() {
        return null;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public long save(OldRubric pData) {
        long id = super.save(pData);

        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        helper.saveFromParent(pData.name, pData._id, NAME);
        helper.saveFromParent(pData.description, pData._id, DESCRIPTION);

        return id;
    }

    @Override
    public List<OldRubric> find(String pRequest, String... pValues) {
        List<OldRubric> models = super.find(pRequest, pValues);
        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        for (OldRubric rubric : models) {
            rubric.description = helper.findByParentAndField(rubric._id, DESCRIPTION);
            rubric.name = helper.findByParentAndField(rubric._id, NAME);
        }
        return models;
    }

    @Override
    public String getOrder() {
        return ORDER + " ASC";
    }
}
