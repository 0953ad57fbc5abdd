/*
 * Checks the application singleton and EarnDatabaseHelper. The three tables must exist after
 * creation and again after an upgrade, and the upgrade must leave them empty. randomReward must
 * stay within a bound that depends on the points passed in.
 */
package com.example.spc.earnmoneyusingvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EarnDatabaseHelperTest {

    /**
     * Reads the first column of the first row, so sql must be a single-value query such as
     * COUNT(*). try-with-resources closes the cursor.
     */
    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /**
     * Counts only the three expected table names in sqlite_master, so extra tables such as
     * Android's android_metadata don't change the result.
     */
    private static long tables(SQLiteDatabase db) {
        return count(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name IN ('userMaster', '_transaction', '_PayOutransaction')");
    }

    @Test
    public void appStartsWithItsApplicationContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertNotNull(MyApplication.getAppContext());
    }

    @Test
    public void tablesAreMadeOnCreateAndMadeEmptyAgainOnUpgrade() {
        EarnDatabaseHelper helper = new EarnDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(3, tables(db));
        db.execSQL("INSERT INTO userMaster(_Name) VALUES (?)", new Object[]{"Asha"});
        // Runs the upgrade path directly. Still three tables and zero rows afterward shows the
        // inserted row did not survive.
        helper.onUpgrade(db, 11, 12);
        assertEquals(3, tables(db));
        assertEquals(0, count(db, "SELECT COUNT(*) FROM userMaster"));
        helper.close();
    }

    @Test
    public void randomRewardShrinksAsPointsRise() {
        // Paired by index with largest: 0 points allows 0 to 20, and 4700 allows 0 to 2. 200 draws
        // per value make an out-of-range result likely to show up if one is possible.
        int[] points = {0, 1000, 1500, 2500, 3500, 4200, 4700, 5000};
        int[] largest = {20, 12, 12, 11, 7, 3, 2, 15};
        for (int i = 0; i < points.length; i++) {
            for (int draw = 0; draw < 200; draw++) {
                int reward = EarnDatabaseHelper.randomReward(points[i]);
                assertTrue(points[i] + " gave " + reward, reward >= 0 && reward <= largest[i]);
            }
        }
    }
}
