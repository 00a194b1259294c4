/*
 * Maps Zhang chapter entities to rows of ZHANG for greenDAO, keyed by a numeric _id. Properties,
 * createTable, bindValues and readEntity keep one column order, id through baseUrl, with bind
 * indices one higher than cursor offsets. An entity inserted with a null id gets the row id SQLite
 * assigns, and updateKeyAfterInsert writes it back. currIndex is the one non-key column declared
 * NOT NULL and is held as a primitive int; every other field may be NULL.
 */
package com.garreza.zznovel.dao;

import android.database.Cursor;

import com.garreza.zznovel.read.content.Zhang;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZHANG": the chapter catalogue of the books.
 */
public class ZhangDao extends AbstractDao<Zhang, Long> {

    public static final String TABLENAME = "ZHANG";

    public static class Properties {
        /**
         * The key column is named _id rather than ID, and CurrIndex is the only property typed
         * with a primitive class.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniqueId = new Property(1, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property ChapterHashCode = new Property(2, String.class, "chapterHashCode", false, "CHAPTER_HASH_CODE");
        public final static Property Tit = new Property(3, String.class, "tit", false, "TIT");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property CurrIndex = new Property(5, int.class, "currIndex", false, "CURR_INDEX");
        public final static Property Start = new Property(6, Long.class, "start", false, "START");
        public final static Property End = new Property(7, Long.class, "end", false, "END");
        public final static Property BaseUrl = new Property(8, String.class, "baseUrl", false, "BASE_URL");
    }

    public ZhangDao(DaoConfig config) {
        super(config);
    }

    public ZhangDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared INTEGER PRIMARY KEY is SQLite's alias of the row id, so an insert with no
        // id bound gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ZHANG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UNIQUE_ID\" TEXT," + // 1: uniqueId
                "\"CHAPTER_HASH_CODE\" TEXT," + // 2: chapterHashCode
                "\"TIT\" TEXT," + // 3: tit
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"CURR_INDEX\" INTEGER NOT NULL ," + // 5: currIndex
                "\"START\" INTEGER," + // 6: start
                "\"END\" INTEGER," + // 7: end
                "\"BASE_URL\" TEXT);"); // 8: baseUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZHANG\"");
    }

    /**
     * Leaves the parameter unbound when value is null; after clearBindings in bindValues, that
     * writes SQL NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Zhang entity) {
        // Clearing first keeps a null field of this entity from reusing the value bound for the
        // previous entity on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getUniqueId());
        bindString(stmt, 3, entity.getChapterHashCode());
        bindString(stmt, 4, entity.getTit());
        bindString(stmt, 5, entity.getBookId());
        // Always bound, since a primitive int cannot be null and the column is NOT NULL.
        stmt.bindLong(6, entity.getCurrIndex());
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(7, start);
        }
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(8, end);
        }
        bindString(stmt, 9, entity.getBaseUrl());
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, Zhang entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column holds _id, so the key is read as a long at offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Zhang readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 8 follow the column order. currIndex at offset 5 is read without a null
        // check because its column is NOT NULL. Example: a row with _id 12, CURR_INDEX 4 and NULL
        // START and END gives id 12, currIndex 4 and null start and end.
        return new Zhang( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterHashCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
            cursor.getInt(offset + 5), // currIndex
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // start
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // end
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // baseUrl
        );
    }

    @Override
    public void readEntity(Cursor cursor, Zhang entity, int offset) {
        // Builds a fresh Zhang from the row and copies each field across, so the given entity ends
        // up with the same nine values the other readEntity returns.
        Zhang read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setUniqueId(read.getUniqueId());
        entity.setChapterHashCode(read.getChapterHashCode());
        entity.setTit(read.getTit());
        entity.setBookId(read.getBookId());
        entity.setCurrIndex(read.getCurrIndex());
        entity.setStart(read.getStart());
        entity.setEnd(read.getEnd());
        entity.setBaseUrl(read.getBaseUrl());
    }

    @Override
    protected final Long updateKeyAfterInsert(Zhang entity, long rowId) {
        // Stores the SQLite row id as the entity's key; for example, an insert that got row 57
        // leaves getId() returning 57.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Zhang entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, a null entity throws here.
     */
    @Override
    public boolean hasKey(Zhang entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
