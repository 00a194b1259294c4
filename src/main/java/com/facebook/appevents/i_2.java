/*
 * Migrates greenDAO tables across a schema change without losing their rows. h first copies each
 * listed table that exists into a temporary snapshot, then rebuilds every table of the schema
 * through DaoMaster. For each snapshot it then inserts the columns found in both the old and new
 * layout and drops the copy. Tables not listed come back empty.
 */
package com.facebook.appevents;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garreza.zznovel.dao.DaoMaster;
import com.garreza.zznovel.db.UpgradeStep;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * greenDAO schema upgrade that keeps the rows of the given tables: each is copied to a temporary
 * table, all tables are dropped and created again, and the columns the old and new tables share
 * are copied back.
 */
public final class i_2 {

    @SafeVarargs
    public static void h(SQLiteDatabase sqLiteDatabase, UpgradeStep step, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // A listed table absent from the old database has nothing to keep and is skipped.
            if (tableExists(db, config.tablename)) {
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
                configs.add(config);
            }
        }
        // Passing true adds IF EXISTS / IF NOT EXISTS, so tables missing from the old schema do
        // not fail.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            List<String> oldColumns = columns(db, temp);
            List<String> shared = new ArrayList<>();
            // Columns are matched by name. One only in the new table gets its default value, and
            // one only in the old table is lost.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            // With no shared column, the rebuilt table stays empty.
            if (!shared.isEmpty()) {
                String list = TextUtils.join(",", shared);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // COUNT(*) always returns one row, so the count decides.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads no rows but still yields the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
