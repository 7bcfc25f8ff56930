/*
 * Builds and migrates an SQLite schema from Table and Field descriptions that a subclass
 * registers. The base class calls the subclass hooks itself: createTable fills the list through
 * addTable, upgradeNewTable through addUpgradeNewTable, and upgradeNewField through
 * addNewFieldToExistTable. It then runs the generated SQL. A fresh install creates the base
 * tables, the later tables and the added columns together, while an upgrade only creates missing
 * tables and adds missing columns, so both paths end with the same schema.
 */
package com.pelsatra.core.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Starts null and is filled only through addTable; onCreate iterates it right after
     * createTable, so that hook has to register at least one table.
     */
    private List<Table> tables;
    private List<Table> upgradeNewTables = new ArrayList<Table>();

    /**
     * Columns to add to tables that already exist, collected by upgradeNewField each time
     * addNewFields runs.
     */
    private List<Field> alterTableFields = null;

    public BaseDatabaseHelper(Context context, String dbName, int curVersion) {
        super(context, dbName, null, curVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        createTable();
        String createTableScript = "";
        for (Table table : tables) {
            createTableScript = table.getCreateTableScript();
            if(!(db instanceof SQLiteDatabase)){
                db.execSQL(createTableScript);
            }
            else
            {
                // Each statement runs through the New Relic SQLiteInstrumentation wrapper rather
                // than a direct execSQL call.
                SQLiteInstrumentation.execSQL(db, createTableScript);

            }
        }

        // Tables added in later versions are also created on a fresh install, so new and upgraded
        // databases end with the same schema. upgradeNewTable may register none.
        upgradeNewTable();
        for (Table table : upgradeNewTables) {
            createTableScript = table.getCreateTableScript();
            if(!(db instanceof SQLiteDatabase)){
                db.execSQL(createTableScript);
            }
            else
            {
                SQLiteInstrumentation.execSQL(db, createTableScript);

            }
        }
        // Added columns are applied last, once every table they may target has been created.
        addNewFields(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeNewTable();
        String createTableScript = "";
        for (Table table : upgradeNewTables) {
            if (!isTableExists(db,table.getTableName())){
                createTableScript = table.getCreateTableScript();
                if(!(db instanceof SQLiteDatabase)){
                    db.execSQL(createTableScript);
                }
                else
                {
                    SQLiteInstrumentation.execSQL(db, createTableScript);

                }
            }
        }
        // Runs after the new tables are created, so columns aimed at those tables find them.
        addNewFields(db);
    }

    protected abstract void createTable();

    protected abstract void upgradeNewTable();

    protected abstract void upgradeNewField();

    protected void addTable(Table table) {
        if (tables == null) {
            tables = new ArrayList<Table>();
        }
        tables.add(table);
    }


    protected void addUpgradeNewTable(Table table) {
        if (upgradeNewTables == null) {
            upgradeNewTables = new ArrayList<Table>();
        }
        upgradeNewTables.add(table);
    }

    protected void addNewFieldToExistTable(Field field) {
        if (alterTableFields == null) {
            alterTableFields = new ArrayList<Field>();
        }
        alterTableFields.add(field);
    }

    private void addNewFields(SQLiteDatabase db) {
        upgradeNewField();
        if (alterTableFields != null && !alterTableFields.isEmpty()) {
            String alterTableFieldSQL = "";
            for (Field field : alterTableFields) {
                // A column is added only when its table exists and the column is missing, so a
                // repeated pass changes nothing, and a field whose table is absent is skipped.
                // Example: a field age on users runs its ALTER only if users exists and has no age
                // column.
                if (isTableExists(db, field.getTableName())) {
                    if (!isFieldExists(db, field.getTableName(), field.getFieldName())) {
                        alterTableFieldSQL = field.renderAlterTableSQL();
                        if(!(db instanceof SQLiteDatabase)){
                            db.execSQL(alterTableFieldSQL);
                        }
                        else
                        {
                            SQLiteInstrumentation.execSQL(db, alterTableFieldSQL);

                        }
                    }
                }
            }
        }
    }

    /**
     * Check table is exists or not.

     * @param tableName
     * @return
     */
    private static boolean isTableExists(SQLiteDatabase db, String tableName) {
        // Returns false for a null name or database, a closed database or any exception, so the
        // callers treat every failure as an absent table.
        boolean isExisted = false;

        if (tableName == null || db == null) {
            return false;
        }

        Cursor mCursor = null;
        try {

            if (!db.isOpen()) {
                return false;
            }
            int count = 0;
            //query directly to database, not cached.
            String sqlSelect = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";

            //prepare parameters for the query.

            String[] whereParams = new String[] { "table", tableName };

            // The name is bound as a parameter in a query against sqlite_master, which lists one
            // row per schema object; a count above 0 means the table exists.
            if(!(db instanceof SQLiteDatabase)){
                mCursor = db.rawQuery(sqlSelect, whereParams);
            }
            else
            {
                mCursor =  SQLiteInstrumentation.rawQuery(db, sqlSelect, whereParams);

            }
            if (mCursor.moveToFirst()) {
                count = mCursor.getInt(0);
            }


            if (count > 0) {
                isExisted = true;

            }

        } catch (SQLiteException e) {

        } catch (Exception e) {

        } finally {

            if (mCursor != null) {
                mCursor.close();
            }

        }
        return isExisted;
    }

    /**
     * Check table contains field or not using an empty select on the field
     *
     * @param db
     * @param fieldName
     * @return
     */
    private static boolean isFieldExists(SQLiteDatabase db, String tableName, String fieldName) {
        boolean isExisted = false;

        if (tableName == null || db == null) {
            return false;
        }
        Cursor mCursor = null;
        try {

            if (!db.isOpen()) {
                return false;
            }

            //query directly to database, not cached.
            String dbSelect = "SELECT " + fieldName + " FROM " + tableName + "  LIMIT 0";

            // A LIMIT 0 select returns no rows but still carries its column names, so
            // getColumnIndex shows whether the column exists. If the column is missing, SQLite
            // rejects the query and the catch blocks turn that into false.
            if(!(db instanceof SQLiteDatabase)){
                mCursor = db.rawQuery(dbSelect, null);
            }
            else
            {
                mCursor =  SQLiteInstrumentation.rawQuery(db, dbSelect, null);

            }

            if(mCursor.getColumnIndex(fieldName) != -1)
            {
                isExisted = true;
            }
            else
            {
                isExisted = false;
            }


        } catch (SQLiteException e) {

        } catch (Exception e)

        {
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }

        }

        return isExisted;
    }
}
