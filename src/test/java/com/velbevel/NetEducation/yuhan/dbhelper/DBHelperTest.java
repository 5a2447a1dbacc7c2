/*
 * Checks the history behaviour that search's SQL gives: newest first, a repeated search moving to
 * the top, and a full delete emptying the table. history reads titles ordered by descending id.
 * search deletes an existing title before inserting it again, so the repeat gets a new, higher id.
 */
package com.velbevel.NetEducation.yuhan.dbhelper;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search history through the SQL that SearchActivity and SearchforResultActivity run. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Opens the "NetEducation" database at version 1 through DBHelper, which provides the
     * search_data table.
     */
    private final SQLiteDatabase database =
            new DBHelper(RuntimeEnvironment.getApplication(), "NetEducation", null, 1).getReadableDatabase();

    private List<String> history() {
        // Ordering by id descending puts the latest insert first, since each insert takes a higher
        // id.
        Cursor cursor = database.query("search_data", new String[]{"title"}, null, null, null, null, "id desc", null);
        List<String> titles = new ArrayList<>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        return titles;
    }

    private void search(String text) {
        // Deleting the old row first keeps one row per title and lets the reinsert take the top
        // id.
        if (history().contains(text)) {
            database.delete("search_data", "title=?", new String[]{text});
        }
        ContentValues values = new ContentValues();
        values.put("title", text);
        database.insert("search_data", null, values);
    }

    @Test
    public void newestFirstRepeatMovesToTopAndClearEmpties() {
        search("会计");
        search("英语");
        search("摄影");
        search("会计");
        // The inserts run 会计, 英语, 摄影, then 会计 again; the first 会计 row is deleted, so newest first
        // gives 会计, 摄影, 英语.
        assertEquals(Arrays.asList("会计", "摄影", "英语"), history());
        // A null where clause deletes every row, which is how history is cleared.
        database.delete("search_data", null, null);
        assertEquals(0, history().size());
        search("日语");
        assertEquals(Arrays.asList("日语"), history());
    }
}
