/*
 * Tests the create and upgrade paths of the SQLite helper with a test Helper whose lists of tables
 * and columns depend on its version. Every Helper opens the same game.db file, so building a
 * higher version over an existing file runs the upgrade. The checks read the schema back through
 * column lookups.
 */
package com.pelsatra.core.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseDatabaseHelperTest extends AppTestCase {

    /**
     * Version 1 has the user and score tables; version 2 adds a badge table and the user's age;
     * version 3 only adds the user's level.
     */
    static class Helper extends BaseDatabaseHelper {
        /**
         * Kept so the hooks below can change their lists by version.
         */
        private final int version;

        Helper(int version) {
            super(RuntimeEnvironment.getApplication(), "game.db", version);
            this.version = version;
        }

        @Override
        protected void createTable() {
            // Only the user table is listed here. The fresh-install test still finds score, badge
            // and age, so the upgrade lists are applied on creation as well.
            addTable(User.generateTable());
        }

        @Override
        protected void upgradeNewTable() {
            // At version 3 no table is listed; the upgrade test reaches version 3 only after
            // version 2 has already created score and badge.
            if (version == 3) {
                return;
            }
            addUpgradeNewTable(table("score", "points"));
            if (version > 1) {
                addUpgradeNewTable(table("badge", "name"));
            }
        }

        @Override
        protected void upgradeNewField() {
            // From version 2 on, age is listed at every version, so at version 3 it names a column
            // that already exists.
            if (version > 1) {
                addNewFieldToExistTable(userColumn("age"));
            }
            if (version == 3) {
                addNewFieldToExistTable(userColumn("level"));
            }
        }

        private static Field userColumn(String name) {
            Field field = new Field();
            field.setTableName(User.TABLE_NAME);
            field.setFieldName(name);
            field.setFieldType("INTEGER");
            return field;
        }

        private static Table table(String name, String column) {
            Field field = new Field();
            field.setFieldName(column);
            field.setFieldType("TEXT");
            Table table = new Table();
            table.setTableName(name);
            table.addField(field);
            return table;
        }
    }

    private static boolean has(SQLiteDatabase db, String table, String column) {
        // LIMIT 0 returns no rows but still reports the column names; a missing table makes the
        // query throw, which counts as absent.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            return cursor.getColumnIndex(column) != -1;
        } catch (SQLiteException e) {
            return false;
        }
    }

    private static ContentValues user(int id) {
        ContentValues user = new ContentValues();
        user.put(User.USER_ID, id);
        user.put(User.EMAIL, "tom@example.com");
        return user;
    }

    @Test
    public void aFreshInstallCreatesEveryTableAndColumn() {
        BaseSQLiteDAO dao = new BaseSQLiteDAO(new Helper(2));
        SQLiteDatabase db = dao.openDB();
        // While the database is open, openDB returns the same database object.
        assertSame(db, dao.openDB());
        assertTrue(has(db, "user", "fullname") && has(db, "user", "age"));
        assertTrue(has(db, "score", "points") && has(db, "badge", "name"));
        db.insertOrThrow("user", null, user(1));
        // A second row with the same user_id is rejected, and insert reports -1 instead of
        // throwing.
        assertEquals(-1, db.insert("user", null, user(1)));
        dao.closeDB();
        assertFalse(db.isOpen());
        // A second close after the database is already closed must not throw.
        dao.closeDB();
    }

    @Test
    public void anUpgradeAddsOnlyWhatIsMissingAndKeepsTheRows() {
        BaseSQLiteDAO v1 = new BaseSQLiteDAO(new Helper(1));
        // This row, written at version 1, must survive the move to version 2, which the query
        // below checks.
        v1.openDB().insertOrThrow("user", null, user(7));
        assertFalse(has(v1.openDB(), "user", "age") || has(v1.openDB(), "badge", "name"));
        v1.closeDB();

        BaseSQLiteDAO v2 = new BaseSQLiteDAO(new Helper(2));
        SQLiteDatabase db = v2.openDB();
        assertTrue(has(db, "user", "age") && has(db, "badge", "name") && has(db, "score", "points"));
        try (Cursor rows = db.rawQuery("SELECT email FROM user WHERE user_id = ?", new String[]{"7"})) {
            assertTrue(rows.moveToFirst());
            assertEquals("tom@example.com", rows.getString(0));
        }
        v2.closeDB();

        BaseSQLiteDAO v3 = new BaseSQLiteDAO(new Helper(3));
        assertTrue(has(v3.openDB(), "user", "level"));
        v3.closeDB();
    }
}
