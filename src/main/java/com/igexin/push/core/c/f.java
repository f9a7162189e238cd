/*
 * a must create the table before b reads or c writes it, as PushManager.initialize does in that
 * order. The setters b(String) and f(long) change one value and then save both rows at once
 * through com.igexin.push.b.d.c, so that database must be open first.
 */
package com.igexin.push.core.c;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.push.core.g;

/**
 * Keeps the SDK version that last ran (row 1) and the value that f(long) sets (row 2) in the table
 * runtime of the SDK database.
 */
public class f implements a_2
{
    private static f a;
    private long b;

    public static synchronized f a()
    {
        if (a == null)
            a = new f();
        return a;
    }

    @Override
    public void a(SQLiteDatabase paramSQLiteDatabase)
    {
        paramSQLiteDatabase.execSQL("create table if not exists runtime (id integer primary key, value text)");
    }

    @Override
    public void b(SQLiteDatabase paramSQLiteDatabase)
    {
        Cursor localCursor = paramSQLiteDatabase.rawQuery("select id, value from runtime", null);
        try
        {
            while (localCursor.moveToNext())
            {
                // Rows with any other id are ignored, and a missing row leaves its value
                // unchanged.
                if (localCursor.getInt(0) == 1)
                    g.P = localCursor.getString(1);
                else if (localCursor.getInt(0) == 2)
                    b = localCursor.getLong(1);
            }
        }
        finally
        {
            localCursor.close();
        }
    }

    @Override
    public void c(SQLiteDatabase paramSQLiteDatabase)
    {
        // Row 2 is stored as text, for example "1500", and getLong in b(db) turns it back into
        // 1500.
        a(paramSQLiteDatabase, 1, g.P);
        a(paramSQLiteDatabase, 2, String.valueOf(b));
    }

    public void b(String paramString)
    {
        g.P = paramString;
        // Saving writes row 2 as well, with whatever b currently holds.
        c(com.igexin.push.b.d.c);
    }

    public void f(long paramLong)
    {
        b = paramLong;
        c(com.igexin.push.b.d.c);
    }

    private void a(SQLiteDatabase paramSQLiteDatabase, int paramInt, String paramString)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("id", Integer.valueOf(paramInt));
        localContentValues.put("value", paramString);
        // replace drops any row with the same id first, so each id keeps exactly one row.
        paramSQLiteDatabase.replace("runtime", null, localContentValues);
    }
}
