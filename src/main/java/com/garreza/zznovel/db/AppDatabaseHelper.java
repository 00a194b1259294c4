/*
 * Opens the app's greenDAO database. A fresh database gets the book, NetZhang and Zhang tables,
 * and any version change makes a single call to i_2.h for BookDao. The step passed to that call
 * depends only on the upgradeType given to the constructor, not on the old or new version numbers.
 */
package com.garreza.zznovel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garreza.zznovel.dao.BookDao;
import com.garreza.zznovel.dao.NetZhangDao;
import com.garreza.zznovel.dao.ZhangDao;
import com.facebook.appevents.i_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public final class AppDatabaseHelper extends DatabaseOpenHelper {
    /**
     * Set by the caller: 0 selects UpgradeStep(0) in onUpgrade, and every other value selects
     * UpgradeStep(1).
     */
    public final int upgradeType;

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, int upgradeType) {
        super(context, name, cursorFactory, version);
        this.upgradeType = upgradeType;
    }

    @Override
    public void onCreate(Database database) {
        Log.i("greenDAO", "Creating tables for schema version 3");
        // Passing false leaves out IF NOT EXISTS, so these calls expect a database that does not
        // yet have the tables.
        BookDao.createTable(database, false);
        NetZhangDao.createTable(database, false);
        ZhangDao.createTable(database, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.upgradeType) {
            case 0:
                i_2.h(db, new UpgradeStep(0), BookDao.class);
                return;
            default:
                i_2.h(db, new UpgradeStep(1), BookDao.class);
                return;
        }
    }
}
