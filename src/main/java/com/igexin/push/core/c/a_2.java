package com.igexin.push.core.c;

import android.database.sqlite.SQLiteDatabase;

/**
 * A store of the SDK's that keeps its values in the SDK database.
 */
public interface a_2
{
    // prepares the store's table
    void a(SQLiteDatabase paramSQLiteDatabase);

    // loads every row
    void b(SQLiteDatabase paramSQLiteDatabase);

    // saves every row
    void c(SQLiteDatabase paramSQLiteDatabase);
}
