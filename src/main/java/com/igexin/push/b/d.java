package com.igexin.push.b;

import android.database.sqlite.SQLiteDatabase;

/**
 * The base of the SDK's background tasks, which the shared executor runs.
 */
public abstract class d
{
    // the SDK database, given when the SDK starts
    public static SQLiteDatabase c;

    /**
     * Runs on the shared executor's single thread, one task at a time.
     */
    public abstract void a();
}
