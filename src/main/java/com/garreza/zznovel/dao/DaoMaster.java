/*
 * Ties the Book, NetZhang and Zhang DAOs to one database at schema version 3. The static helpers
 * create or drop all three tables together. The constructor registers each DAO class so its config
 * enters daoConfigMap, which every new session copies.
 */
package com.garreza.zznovel.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are kept.
        BookDao.createTable(db, ifNotExists);
        NetZhangDao.createTable(db, ifNotExists);
        ZhangDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookDao.dropTable(db, ifExists);
        NetZhangDao.dropTable(db, ifExists);
        ZhangDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here has a matching DAO in DaoSession, which looks up all three
        // configs.
        registerDaoClass(BookDao.class);
        registerDaoClass(NetZhangDao.class);
        registerDaoClass(ZhangDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities by key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
