/*
 * Holds text lists for other records in KTTRANSLATABLE, where each row carries a language, its
 * content, and the id and field name of the record it belongs to. The rubric, vocab and word
 * helpers save and load their lists through saveFromParent and findByParentAndField. One parent
 * can therefore own several fields, each with its own set of rows.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldTranslatable;

import java.util.List;

public class TableKTTranslatableHelper extends AbstractTableHelper<OldTranslatable> {
    public static final String _ID = "_ID";
    public static final String LNG = "LNG";
    public static final String CONTENT = "CONTENT";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String PARENT_FIELD = "PARENT_FIELD";

    public TableKTTranslatableHelper(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    protected String getSQLCreateEntries() {
        return "CREATE TABLE " + getTableName()
                + " (" +
                _ID + " TEXT PRIMARY KEY," +
                LNG + " TEXT," +
                CONTENT + " TEXT," +
                PARENT_ID + " TEXT," +
                PARENT_FIELD + " TEXT" +
                ")";
    }

    @Override
    public OldTranslatable createFromCursor(Cursor pCursor) {
        OldTranslatable translatable = new OldTranslatable();
        translatable._id = pCursor.getString(0);
        translatable.lang = pCursor.getString(1);
        translatable.content = pCursor.getString(2);
        translatable.parentId = pCursor.getString(3);
        translatable.parentField = pCursor.getString(4);
        return translatable;
    }

    @Override
    public ContentValues createContent(OldTranslatable pKTTranslatable) {
        ContentValues values = new ContentValues();
        values.put(_ID, pKTTranslatable._id);
        values.put(LNG, pKTTranslatable.lang);
        values.put(CONTENT, pKTTranslatable.content);
        values.put(PARENT_ID, pKTTranslatable.parentId);
        values.put(PARENT_FIELD, pKTTranslatable.parentField);
        return values;
    }

    @Override
    public String[] getProjection() {
        return null;
    }

    @Override
    public String getTableName() {
        return "KTTRANSLATABLE";
    }

    /**
     * Both the parent id and the field must match, so a vocab's TRANSLATION and DESCRIPTION lists
     * come back separately even though they share a parent id; the array fills the varargs of
     * find.
     */
    public List<OldTranslatable> findByParentAndField(String pParentId, String pParentField) {
        return find(PARENT_ID + " = ? and " + PARENT_FIELD + " = ?", new String[]{pParentId, pParentField});
    }

    /**
     * Stamps each model with the parent keys before saving it, replacing whatever those keys held;
     * pModels must not be null.
     */
    public void saveFromParent(List<OldTranslatable> pModels, String pParentId, String pParentField) {
        for (OldTranslatable translatable : pModels) {
            translatable.parentId = pParentId;
            translatable.parentField = pParentField;
            save(translatable);
        }
    }

    /**
     * Only PARENT_ID is matched, so every field of the parent is deleted at once.
     */
    public void removeOfParent(String pParentId) {
        remove(PARENT_ID + " = ?", pParentId);
    }
}
