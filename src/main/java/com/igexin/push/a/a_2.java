package com.igexin.push.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class a_2 implements com.igexin.push.core.c.a_2
{
    /**
     * Singleton instance, created on the first a() call and never reset here.
     */
    private static a_2 a;

    public static a_2 a() {
        if (a == null) {
            a = new a_2();
        }
        return a;
    }

    @Override
    public void a(SQLiteDatabase paramSQLiteDatabase)
    {
    }

    // reads the config table into k; ids 20 to 22 hold encrypted blobs, the rest strings
    @Override
    public void b(SQLiteDatabase paramSQLiteDatabase)
    {
        Cursor localCursor = null;
        try
        {
            localCursor = paramSQLiteDatabase.rawQuery("select id, value from config order by id", null);
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    int i = localCursor.getInt(0);
                    String str;
                    byte[] arrayOfByte;
                    // The id decides the column type, so ids 20 to 22 only reach the blob cases
                    // below and str is never dereferenced for them.
                    if ((i == 20) || (i == 21) || (i == 22))
                    {
                        arrayOfByte = localCursor.getBlob(1);
                        str = null;
                    }
                    else
                    {
                        str = localCursor.getString(1);
                        arrayOfByte = null;
                    }
                    switch (i)
                    {
                    case 1:
                        // c(SQLiteDatabase) stores null fields through String.valueOf, which gives
                        // the text "null". Ids 1 to 3 turn that text back into null, while later
                        // ids leave the current value in k untouched.
                        k.e = str.equals("null") ? null : Integer.valueOf(str);
                        break;
                    case 2:
                        k.f = str.equals("null") ? null : Integer.valueOf(str);
                        break;
                    case 3:
                        k.g = str.equals("null") ? null : Long.valueOf(str);
                        break;
                    case 4:
                        if (!str.equals("null"))
                            k.j = Boolean.valueOf(str);
                        break;
                    case 5:
                        if (!str.equals("null"))
                            k.k = Boolean.valueOf(str);
                        break;
                    case 6:
                        if (!str.equals("null"))
                            k.l = Boolean.valueOf(str);
                        break;
                    case 7:
                        if (!str.equals("null"))
                            k.m_2 = Boolean.valueOf(str);
                        break;
                    case 8:
                        if (!str.equals("null"))
                            k.n = Boolean.valueOf(str);
                        break;
                    case 9:
                        if (!str.equals("null"))
                            k.o = Boolean.valueOf(str);
                        break;
                    case 10:
                        if (!str.equals("null"))
                            k.r = Boolean.valueOf(str);
                        break;
                    case 11:
                        if (!str.equals("null"))
                            k.s = Boolean.valueOf(str);
                        break;
                    case 12:
                        if (!str.equals("null"))
                            k.t = Long.valueOf(str);
                        break;
                    case 13:
                        if (!str.equals("null"))
                            k.p = Boolean.valueOf(str);
                        break;
                    case 14:
                        if (!str.equals("null"))
                            k.q = Boolean.valueOf(str);
                        break;
                    case 15:
                        if (!str.equals("null"))
                            k.h = str.equals("null") ? null : Integer.valueOf(str);
                        break;
                    case 16:
                        if (!str.equals("null"))
                            k.i = str.equals("null") ? null : Integer.valueOf(str);
                        break;
                    case 17:
                        if (!str.equals("null"))
                            k.u = Boolean.valueOf(str);
                        break;
                    case 18:
                        if (!str.equals("null"))
                            k.v = Boolean.valueOf(str);
                        break;
                    case 19:
                        if (!str.equals("null"))
                            k.w = Boolean.valueOf(str);
                        break;
                    case 20:
                        if (arrayOfByte != null)
                        {
                            // Passes the blob and g.D to com.igexin.a.a.a.a_2.a, then parses the
                            // text as JSON for com.igexin.push.core.a.f; the g class writes id 20
                            // through the b counterparts of both calls. Malformed JSON throws into
                            // the catch, and since rows arrive in id order, ids 21 and up are then
                            // not loaded.
                            String json = new String(com.igexin.a.a.a.a_2.a(arrayOfByte,
                                    com.igexin.push.core.g.D));
                            if (json != null)
                            {
                                k.x = com.igexin.push.core.a.f.a().a(new JSONObject(json));
                            }
                        }
                        break;
                    case 21:
                        if (arrayOfByte != null)
                            k.y = new String(com.igexin.a.a.a.a_2.a(arrayOfByte,
                                    com.igexin.push.core.g.D));
                        break;
                    case 22:
                        if (arrayOfByte != null)
                            k.z = new String(com.igexin.a.a.a.a_2.a(arrayOfByte,
                                    com.igexin.push.core.g.D));
                        break;
                    case 23:
                        if (!str.equals("null"))
                            k.A = Boolean.valueOf(str);
                        break;
                    default:
                        break;
                    }
                }
        }
        catch (Exception e)
        {
            // a failed read keeps the values loaded so far
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        // This block sits after the try, so it still runs when the load above threw partway.
        if (!"2.3.0.0".equals(com.igexin.push.core.g.P))
        {
            if (k.x != null)
            {
                if (k.x.b().size() > 0)
                {
                    Iterator localIterator = k.x.b().keySet().iterator();
                    while (localIterator.hasNext())
                    {
                        com.igexin.push.core.bean.e entry = k.x.b().get(localIterator.next());
                        String str = entry.c();
                        // Each entry's c() is appended to the prefix g.ad, and files already gone
                        // are skipped by the exists check.
                        File localFile = new File(com.igexin.push.core.g.ad + "/" + str);
                        if (localFile.exists())
                            localFile.delete();
                    }
                }
                // k.x is cleared before h() submits its object, so that object is always queued
                // after the in-memory value is null.
                k.x = null;
                h();
            }
            com.igexin.push.core.c.f.a().b("2.3.0.0");
            com.igexin.push.core.c.f.a().f(0L);
        }
    }

    /**
     * Each of these wrappers submits a new instance of the matching class, built with this, with
     * the flag pair (false, true); g() and h() use (true, false).
     */
    public void c()
    {
        com.igexin.a.a.b.d.c().a(new c(this), false, true);
    }

    @Override
    public void c(SQLiteDatabase paramSQLiteDatabase)
    {
        // Only ids 1 to 19 are written here; the blob ids 20 to 22 and id 23 are left to the g and
        // f classes.
        a(paramSQLiteDatabase, 1, String.valueOf(k.e));
        a(paramSQLiteDatabase, 2, String.valueOf(k.f));
        a(paramSQLiteDatabase, 3, String.valueOf(k.g));
        a(paramSQLiteDatabase, 4, String.valueOf(k.j));
        a(paramSQLiteDatabase, 5, String.valueOf(k.k));
        a(paramSQLiteDatabase, 6, String.valueOf(k.l));
        a(paramSQLiteDatabase, 7, String.valueOf(k.m_2));
        a(paramSQLiteDatabase, 8, String.valueOf(k.n));
        a(paramSQLiteDatabase, 9, String.valueOf(k.o));
        a(paramSQLiteDatabase, 10, String.valueOf(k.r));
        a(paramSQLiteDatabase, 11, String.valueOf(k.s));
        a(paramSQLiteDatabase, 12, String.valueOf(k.t));
        a(paramSQLiteDatabase, 13, String.valueOf(k.p));
        a(paramSQLiteDatabase, 14, String.valueOf(k.q));
        a(paramSQLiteDatabase, 15, String.valueOf(k.h));
        a(paramSQLiteDatabase, 16, String.valueOf(k.i));
        a(paramSQLiteDatabase, 17, String.valueOf(k.u));
        a(paramSQLiteDatabase, 18, String.valueOf(k.v));
        a(paramSQLiteDatabase, 19, String.valueOf(k.w));
    }

    public void d()
    {
        com.igexin.a.a.b.d.c().a(new d(this), false, true);
    }

    final void a(SQLiteDatabase paramSQLiteDatabase, int paramInt)
    {
        // Removes only the row with the given id, bound as a parameter; an absent id deletes
        // nothing.
        paramSQLiteDatabase.delete("config", "id = ?", new String[] { String.valueOf(paramInt) });
    }

    public void e()
    {
        com.igexin.a.a.b.d.c().a(new e(this), false, true);
    }

    public void h()
    {
        com.igexin.a.a.b.d.c().a(new h(this), true, false);
    }

    void a(SQLiteDatabase paramSQLiteDatabase, int paramInt, byte[] paramArrayOfByte)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("id", Integer.valueOf(paramInt));
        localContentValues.put("value", paramArrayOfByte);
        // replace issues INSERT OR REPLACE, so rewriting an id overwrites the old row, rather than
        // adding one, when id is unique-constrained.
        paramSQLiteDatabase.replace("config", null, localContentValues);
    }

    void a(SQLiteDatabase paramSQLiteDatabase, int paramInt, String paramString)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("id", Integer.valueOf(paramInt));
        localContentValues.put("value", paramString);
        // Same as the blob overload but stores text, which is the form b reads back with
        // getString.
        paramSQLiteDatabase.replace("config", null, localContentValues);
    }

    public void b()
    {
        com.igexin.a.a.b.d.c().a(new b_2(this), false, true);
    }

    public void g()
    {
        // The g object writes k.x to id 20 only when k.x is non-null.
        com.igexin.a.a.b.d.c().a(new g(this), true, false);
    }

    public void f()
    {
        // The f object rewrites ids 4 to 19 and 21 to 23 but not ids 1 to 3.
        com.igexin.a.a.b.d.c().a(new f(this), false, true);
    }
}
