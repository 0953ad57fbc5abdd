/*
 * Opens a local SQLite database with a user table, a dated transaction table and a payout table.
 * onUpgrade drops all three and recreates them, so stored rows do not survive a version change.
 * The static randomReward is not tied to the database. It draws a reward whose range narrows as
 * points rise, widens again at 5000, and is 0 whenever the clock's current second is 0, 20 or 40.
 */
package com.example.spc.earnmoneyusingvideo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class EarnDatabaseHelper extends SQLiteOpenHelper {

    public EarnDatabaseHelper(Context context) {
        // Raising this version number makes the next open run onUpgrade.
        super(context, "earntoClick_db_6", null, 11);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS userMaster(id INTEGER PRIMARY KEY AUTOINCREMENT,_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS _transaction (id INTEGER PRIMARY KEY AUTOINCREMENT,_DATE INTEGER ,_MONTH INTEGER ,_YEAR INTEGER ,Shared INTEGER ,Amount INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS _PayOutransaction (Id INTEGER )");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS userMaster");
        db.execSQL("DROP TABLE IF EXISTS _transaction");
        db.execSQL("DROP TABLE IF EXISTS _PayOutransaction");
        onCreate(db);
    }

    public static int randomReward(int points) {

        Random random = new Random();

        int value = 0;

        Date date = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // no reward when the current second is a multiple of 20
        if (calendar.get(Calendar.SECOND) % 20 == 0)
        {
            value = 0;
        }
        else if (points>=0 && points<1000)
        {
            // nextInt(20) yields 0 to 19, so the +1 gives 1 to 20; points of 500, for example,
            // land here.
            value = random.nextInt(20) + 1;
        }

       else if (points>=1000 && points<2000)
        {
            value = random.nextInt(12) + 1;
        }

        else if (points>=2000 && points<3000)
        {
            value = random.nextInt(11) + 1;
        }

        else if (points>=3000 && points<4000)
        {
            value = random.nextInt(7) + 1;
        }

        else if (points>=4000 && points<4500)
        {
            value = random.nextInt(3) + 1;
        }

        else if (points>=4500 && points<5000)
        {
            value = random.nextInt(2) + 1;
        }

        else if (points>=5000)
        {
            value = random.nextInt(15) + 1;
        }

        else
        {
            // Reached only for negative points, which get the same 1 to 20 range as the lowest
            // bracket.
            value = random.nextInt(20) + 1;
        }

        return value;
    }
}
