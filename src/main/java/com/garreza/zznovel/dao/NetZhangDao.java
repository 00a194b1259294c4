/*
 * Maps NetZhang entities to rows of NET_ZHANG for greenDAO, keyed by the chapter URL text. Four
 * places keep the same field order (chaUrl, chaPos, timeMillis, id): the Properties ordinals, the
 * column order in createTable, the 1-based bind indices in bindValues and the 0-based cursor
 * offsets in readEntity. A column added or moved must change in all four. Every column but the key
 * may be NULL and is read back as a null boxed value.
 */
package com.garreza.zznovel.dao;

import android.database.Cursor;

import com.garreza.zznovel.read.content.NetZhang;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NET_ZHANG"; the chapter field is not stored.
 */
public class NetZhangDao extends AbstractDao<NetZhang, String> {

    public static final String TABLENAME = "NET_ZHANG";

    /**
     * Ordinals 0 to 3 give each field's column position; only ChaUrl is marked as the primary key.
     */
    public static class Properties {
        public final static Property ChaUrl = new Property(0, String.class, "chaUrl", true, "CHA_URL");
        public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
        public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
    }

    public NetZhangDao(DaoConfig config) {
        super(config);
    }

    public NetZhangDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NET_ZHANG\" (" + //
                "\"CHA_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: chaUrl
                "\"CHA_POS\" INTEGER," + // 1: chaPos
                "\"TIME_MILLIS\" INTEGER," + // 2: timeMillis
                "\"ID\" TEXT);"); // 3: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_ZHANG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NetZhang entity) {
        // Statements are reused between entities, so clearing first leaves each null field below
        // as SQL NULL instead of the value bound for the previous entity.
        stmt.clearBindings();
        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }
        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }
        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, NetZhang entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so offset points at CHA_URL; a NULL there reads
        // as a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public NetZhang readEntity(Cursor cursor, int offset) {
        // Example: a row ("u", 3, NULL, "b") at offset 0 gives chaUrl "u", chaPos 3, timeMillis
        // null and id "b".
        return new NetZhang( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chaUrl
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chaPos
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeMillis
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, NetZhang entity, int offset) {
        entity.setChaUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChaPos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(NetZhang entity, long rowId) {
        // The key is the URL text rather than the SQLite row id, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getChaUrl();
    }

    @Override
    public String getKey(NetZhang entity) {
        return entity != null ? entity.getChaUrl() : null;
    }

    /**
     * An entity without a chaUrl counts as having no key; unlike getKey, a null entity throws
     * here.
     */
    @Override
    public boolean hasKey(NetZhang entity) {
        return entity.getChaUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
