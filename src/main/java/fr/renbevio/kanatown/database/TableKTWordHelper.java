/*
 * Stores OldWord rows (romaji, kana, kanji) in KTWORD, each linked to a vocab through PARENT_ID.
 * Each word's descriptions are kept in the translatable table under the word id and DESCRIPTION.
 * The vocab helper calls saveFromParent and findByParent, so saving or loading a vocab carries on
 * to its words and then to their descriptions.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldVocab;
import fr.renbevio.kanatown.model.legacy.OldWord;

import java.util.List;

public class TableKTWordHelper extends AbstractTableHelper<OldWord> {
    public static final String _ID = "_ID";
    public static final String ROMAJI = "ROMAJI";
    public static final String KANJI = "KANJI";
    private static final String PARENT_ID = "PARENT_ID";
    public static final String KANA = "KANA";
    public static final String TRANSLATION = "TRANSLATION";
    public static final String DESCRIPTION = "DESCRIPTION";


    public TableKTWordHelper(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    protected String getSQLCreateEntries() {
        // TRANSLATION and DESCRIPTION have no column here; DESCRIPTION serves as the parent-field
        // key for translatable rows.
        return "CREATE TABLE " + getTableName()
                + " (" +
                _ID + " TEXT PRIMARY KEY," +
                ROMAJI + " TEXT," +
                KANA + " TEXT," +
                KANJI + " TEXT," +
                PARENT_ID + " TEXT" +
                ")";
    }

    /**
     * Indexes follow the column order of the create statement, which the null projection returns.
     */
    @Override
    public OldWord createFromCursor(Cursor pCursor) {
        OldWord word = new OldWord();
        word._id = pCursor.getString(0);
        word.romaji = pCursor.getString(1);
        word.kana = pCursor.getString(2);
        word.kanji = pCursor.getString(3);
        word.parentId = pCursor.getString(4);
        return word;
    }

    @Override
    public ContentValues createContent(OldWord pKTWord) {
        ContentValues values = new ContentValues();
        values.put(_ID, pKTWord._id);
        values.put(ROMAJI, pKTWord.romaji);
        values.put(KANA, pKTWord.kana);
        values.put(KANJI, pKTWord.kanji);
        values.put(PARENT_ID, pKTWord.parentId);
        return values;
    }

    @Override
    public String[] getProjection() {
        return null;
    }

    @Override
    public String getTableName() {
        return "KTWORD";
    }

    /**
     * Writes the word row and then its descriptions, keyed by the word id.
     */
    @Override
    public long save(OldWord pData) {
        long id = super.save(pData);

        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        helper.saveFromParent(pData.description, pData._id, DESCRIPTION);
        return id;
    }

    @Override
    public List<OldWord> find(String pRequest, String... pValues) {
        List<OldWord> models = super.find(pRequest, pValues);
        final TableKTTranslatableHelper helper = mDB.getTranslatableHelper();
        for (OldWord word : models) {
            word.description = helper.findByParentAndField(word._id, DESCRIPTION);
        }
        return models;
    }

    /**
     * Goes through the overridden find, so each returned word already has its description list
     * filled.
     */
    public List<OldWord> findByParent(String pParentId) {
        return find(PARENT_ID + " = ?", pParentId);
    }

    /**
     * Sets each word's parent before saving it; pModels must not be null.
     */
    public void saveFromParent(List<OldWord> pModels, String pParentId) {
        for (OldWord word : pModels) {
            word.parentId = pParentId;
            save(word);
        }
    }

    /**
     * The word ids come from the in-memory pVocab.words list, and their descriptions are deleted
     * before the word rows are removed by parent id.
     */
    public void removeOfParent(OldVocab pVocab) {
        for (OldWord w : pVocab.words) {
            mDB.getTranslatableHelper().removeOfParent(w._id);
        }
        remove(PARENT_ID + " = ?", pVocab._id);
    }
}
