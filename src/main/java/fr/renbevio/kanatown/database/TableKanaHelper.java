/*
 * Stores OldKana characters in the KANA table: a glyph, its romaji, a numeric type, a line within
 * that type, a graph class, a learned flag and the POSITIVE, NEGATIVE and SUCCESSIVE counters.
 * Unlike the KT helpers, it names every column in its projection. It adds lookups by type, by type
 * and line, and by romaji, plus a bulk delete by id.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;

import fr.renbevio.kanatown.model.legacy.OldKana;

import java.util.List;

public class TableKanaHelper extends AbstractTableHelper<OldKana> {
    private static final String TAG = "KanaDbHelper";

    public static final String TABLE_NAME = "KANA";
    public static final String ID = "ID";
    public static final String GLYPH = "GLYPH";
    public static final String ROMAJI = "ROMAJI";
    public static final String TYPE = "TYPE";
    public static final String LINE = "LINE"; // Line in the range of current type
    public static final String GRAPH_CLASS = "GRAPH_CLASS";
    public static final String LEARNED = "LEARNED";
    public static final String POSITIVE = "POSITIVE";
    public static final String NEGATIVE = "NEGATIVE";
    public static final String SUCCESSIVE = "SUCCESSIVE";

    /**
     * ID auto-increments; the column order here, the projection and the indexes in
     * createFromCursor must stay aligned.
     */
    private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + TABLE_NAME + " (" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            GLYPH + " TEXT," +
            ROMAJI + " TEXT," +
            TYPE + " INTEGER," +
            LINE + " INTEGER," +
            GRAPH_CLASS + " INTEGER," +
            LEARNED + " INTEGER," +
            POSITIVE + " INTEGER," +
            NEGATIVE + " INTEGER," +
            SUCCESSIVE + " INTEGER" +
            ")";

    public TableKanaHelper(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    protected String getSQLCreateEntries() {
        return SQL_CREATE_ENTRIES;
    }

    @Override
    public OldKana createFromCursor(Cursor pCursor) {
        OldKana character = new OldKana();
        character.id = pCursor.getInt(0);
        character.glyph = pCursor.getString(1);
        character.romaji = pCursor.getString(2);
        character.type = pCursor.getInt(3);
        character.line = pCursor.getInt(4);
        character.graphClass = pCursor.getInt(5);
        // ContentValues stores learned as 1 or 0, so only 1 reads back as true.
        character.learned = pCursor.getInt(6) == 1;
        character.positive = pCursor.getInt(7);
        character.negative = pCursor.getInt(8);
        character.successive = pCursor.getInt(9);
        return character;
    }


    @Override
    public ContentValues createContent(OldKana pKTKana) {
        ContentValues values = new ContentValues();
        values.put(ID, pKTKana.id);
        values.put(GLYPH, pKTKana.glyph);
        values.put(ROMAJI, pKTKana.romaji);
        values.put(TYPE, pKTKana.type);
        values.put(LINE, pKTKana.line);
        values.put(GRAPH_CLASS, pKTKana.graphClass);
        values.put(LEARNED, pKTKana.learned);
        values.put(POSITIVE, pKTKana.positive);
        values.put(NEGATIVE, pKTKana.negative);
        values.put(SUCCESSIVE, pKTKana.successive);
        return values;
    }

    /**
     * Listed in the same order as the create statement so that the positional reads in
     * createFromCursor line up.
     */
    @Override
    public String[] getProjection() {
        return new String[]{
                ID,
                GLYPH,
                ROMAJI,
                TYPE,
                LINE,
                GRAPH_CLASS,
                LEARNED,
                POSITIVE,
                NEGATIVE,
                SUCCESSIVE
        };
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }


    /**
     * Counts the rows of this type, with the type bound as a string.
     */
    public long countByType(int pType) {
        return count(TYPE + " = ?", String.valueOf(pType));
    }

    public List<OldKana> findByType(int pType) {
        return find(TYPE + " = ?", String.valueOf(pType));
    }

    /**
     * The stored LINE is compared with pLine + 1, so pLine 0 matches rows whose LINE is 1.
     */
    public List<OldKana> findByLine(int pType, int pLine) {
        return find(TYPE + " = ? and " + LINE + " = ?", new String[]{String.valueOf(pType), String.valueOf(pLine + 1)});
    }

    /**
     * The romaji is matched exactly, as bound text.
     */
    public List<OldKana> findByRomaji(String romaji) {
        return find(ROMAJI + " = ?", romaji);
    }

    /**
     * Joins the ids into one IN clause and runs a single DELETE. For example, ids 3 and 7 give "3
     * ,7", so the statement ends with IN (3 ,7);. The ids are ints, so they are written into the
     * SQL directly instead of being bound.
     */
    public void removeList(List<OldKana> pKanaList) {
        String ids = "";
        for (int i = 0; i < pKanaList.size(); i++) {
            ids += pKanaList.get(i).id;
            if (i != pKanaList.size() - 1) ids += " ,";
        }
        mDB.getWritableDatabase().execSQL(String.format("DELETE FROM " + getTableName() + " WHERE " + ID + " IN (%s);", ids));
    }
}
