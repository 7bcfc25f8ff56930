/*
 * Hands out one writable database from a BaseDatabaseHelper. It is opened on the first openDB and
 * reused until closeDB closes the helper and the database and clears the cached reference, so the
 * next openDB reopens it.
 */
package com.pelsatra.core.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * BaseSQliteDAO.
 */
public class BaseSQLiteDAO {
    BaseDatabaseHelper databaseHelper;
    private SQLiteDatabase mDB;
public BaseSQLiteDAO(BaseDatabaseHelper dbHelper){
databaseHelper = dbHelper;
}
    public SQLiteDatabase openDB()
    {
        if(mDB == null)
        {
            mDB = databaseHelper.getWritableDatabase();
        }
        return mDB;
    }
    public void closeDB(){
        try{
            if(databaseHelper != null){
                databaseHelper.close();
                this.mDB.close();
                mDB = null;
            }
        }
        catch (Exception e){}
    }
}
