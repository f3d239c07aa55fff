/*
 * Maps OldReport objects to rows of the KTREPORT table, each holding an auto-incremented id and a
 * date stored as a long. The shared base helper builds and reads rows with the create statement,
 * the projection and the two mapping methods. findAllOrdered, findById and remove add queries by
 * date order and by id on top of the base find and remove calls.
 */
package fr.renbevio.kanatown.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import fr.renbevio.kanatown.model.legacy.OldReport;

import java.util.ArrayList;
import java.util.List;

public class TableKTReportHelper extends AbstractTableHelper<OldReport> {
    private static final String TAG = "TableKTReportHelper";

    public static final String TABLE_NAME = "KTREPORT";
    public static final String _ID = "_ID";
    public static final String DATE = "DATE";


    public TableKTReportHelper(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    protected String getSQLCreateEntries() {
        return "CREATE TABLE " + TABLE_NAME
                + " (" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DATE + " LONG)";
    }

    /**
     * Reads by position, so indexes 0 and 1 must stay in the _ID, DATE order that getProjection
     * lists.
     */
    @Override
    public OldReport createFromCursor(Cursor pCursor) {
        OldReport report = new OldReport();
        report._id = pCursor.getLong(0);
        report.date = pCursor.getLong(1);
        return report;
    }

    @Override
    public ContentValues createContent(OldReport pKTReport) {
        ContentValues values = new ContentValues();
        values.put(_ID, pKTReport._id);
        values.put(DATE, pKTReport.date);
        return values;
    }

    @Override
    public String[] getProjection() {
        return new String[]{
                _ID,
                DATE
        };
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public List<OldReport> findAllOrdered() {
        SQLiteDatabase db = mDB.getReadableDatabase();

        // A null selection returns every row, and sorting on DATE descending puts the largest date
        // first.
        Cursor cursor = db.query(getTableName(),
                getProjection(),
                null,
                null, null,
                null,
                DATE + " DESC");
        List<OldReport> list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(createFromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    public OldReport findById(long id) {
        OldReport report = null;
        try {
            // When no row has this id, get(0) throws; the exception is logged below and null is
            // returned, so callers must check for null.
            report = find(_ID + " = ?", String.valueOf(id)).get(0);
        } catch (Exception pE) {
            Log.e(TAG, pE.getMessage(), pE);
        }

        return report;
    }

    public int remove(OldReport pReport) {
        return remove(_ID + " = ?", String.valueOf(pReport._id));
    }
}
