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
    public void a(SQLiteDatabase db)
    {
        db.execSQL("create table if not exists runtime (id integer primary key, value text)");
    }

    @Override
    public void b(SQLiteDatabase db)
    {
        Cursor cursor = db.rawQuery("select id, value from runtime", null);
        try
        {
            while (cursor.moveToNext())
            {
                if (cursor.getInt(0) == 1)
                    g.P = cursor.getString(1);
                else if (cursor.getInt(0) == 2)
                    b = cursor.getLong(1);
            }
        }
        finally
        {
            cursor.close();
        }
    }

    @Override
    public void c(SQLiteDatabase db)
    {
        a(db, 1, g.P);
        a(db, 2, String.valueOf(b));
    }

    public void b(String version)
    {
        g.P = version;
        c(com.igexin.push.b.d.c);
    }

    public void f(long value)
    {
        b = value;
        c(com.igexin.push.b.d.c);
    }

    private void a(SQLiteDatabase db, int id, String value)
    {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("value", value);
        db.replace("runtime", null, values);
    }
}
