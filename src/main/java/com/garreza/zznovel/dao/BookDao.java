/*
 * Maps the Book entity to and from the SQLite table BOOK through the greenDAO AbstractDao
 * contract, with a text _id as the primary key. createTable and dropTable manage the schema. The
 * two bindValues overloads copy an entity's 38 fields into statement parameters 1 to 38. The two
 * readEntity methods turn a cursor row back into a Book, reading columns offset+0 to offset+37.
 * Four orderings must stay in step, because each method addresses columns only by position: the
 * Properties ordinals, the column order in createTable, the bind index (ordinal plus one) and the
 * cursor offset (ordinal).
 */
package com.garreza.zznovel.dao;


import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garreza.zznovel.books.Book;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK".
 */
public class BookDao extends AbstractDao<Book, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Constructor arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Only this property sets the flag to true, so the String _id is the entity key.
         * Each ordinal equals the cursor offset used by readEntity and is one less than the bind
         * index used by bindValues.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property BookJs = new Property(1, String.class, "bookJs", false, "BOOK_JS");
        public final static Property TopTime = new Property(2, String.class, "topTime", false, "TOP_TIME");
        /**
         * CHECK and UPDATE (below) are SQL keywords. They work as column names only because
         * createTable double-quotes every identifier, so any hand-written SQL on these columns
         * must quote them too.
         */
        public final static Property Check = new Property(3, boolean.class, "check", false, "CHECK");
        public final static Property BookName = new Property(4, String.class, "bookName", false, "BOOK_NAME");
        public final static Property HasCp = new Property(5, boolean.class, "hasCp", false, "HAS_CP");
        public final static Property IsInFirst = new Property(6, boolean.class, "isInFirst", false, "IS_IN_FIRST");
        /**
         * Int-typed properties are stored as INTEGER NOT NULL, bound with bindLong (widened to
         * long) and read back with getInt.
         */
        public final static Property Pv = new Property(7, int.class, "pv", false, "PV");
        /**
         * Float properties such as grade and star are stored as REAL. They are bound with
         * bindDouble, which widens the float, and read back with getFloat, which narrows it again,
         * so the float value comes back unchanged.
         */
        public final static Property Grade = new Property(8, float.class, "grade", false, "GRADE");
        public final static Property LastChapter = new Property(9, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Writer = new Property(10, String.class, "writer", false, "WRITER");
        public final static Property Cover = new Property(11, String.class, "cover", false, "COVER");
        public final static Property ReadTime = new Property(12, String.class, "readTime", false, "READ_TIME");
        /**
         * The only long-typed column. It is read with getLong, so values beyond the int range
         * survive the round trip, unlike the int columns read with getInt.
         */
        public final static Property ReadMills = new Property(13, long.class, "readMills", false, "READ_MILLS");
        public final static Property Update = new Property(14, String.class, "update", false, "UPDATE");
        public final static Property Redate = new Property(15, String.class, "redate", false, "REDATE");
        public final static Property CanCleanCache = new Property(16, boolean.class, "canCleanCache", false, "CAN_CLEAN_CACHE");
        public final static Property ReadedCha = new Property(17, int.class, "readedCha", false, "READED_CHA");
        public final static Property CurrChar = new Property(18, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(19, int.class, "currPage", false, "CURR_PAGE");
        public final static Property CurrChaName = new Property(20, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property IsAdd = new Property(21, boolean.class, "isAdd", false, "IS_ADD");
        public final static Property HasUp = new Property(22, boolean.class, "hasUp", false, "HAS_UP");
        public final static Property Readed = new Property(23, boolean.class, "readed", false, "READED");
        public final static Property RealSize = new Property(24, int.class, "realSize", false, "REAL_SIZE");
        public final static Property HasRead = new Property(25, int.class, "hasRead", false, "HAS_READ");
        public final static Property SubSort = new Property(26, String.class, "subSort", false, "SUB_SORT");
        public final static Property BigSort = new Property(27, String.class, "bigSort", false, "BIG_SORT");
        public final static Property BookEnd = new Property(28, int.class, "bookEnd", false, "BOOK_END");
        public final static Property Star = new Property(29, float.class, "star", false, "STAR");
        public final static Property WordNum = new Property(30, int.class, "wordNum", false, "WORD_NUM");
        public final static Property ChapterLast = new Property(31, String.class, "chapterLast", false, "CHAPTER_LAST");
        public final static Property ChapterNum = new Property(32, int.class, "chapterNum", false, "CHAPTER_NUM");
        public final static Property NovelInfoTime = new Property(33, String.class, "novelInfoTime", false, "NOVEL_INFO_TIME");
        public final static Property EndChapterUpdateTime = new Property(34, String.class, "endChapterUpdateTime", false, "END_CHAPTER_UPDATE_TIME");
        public final static Property Blocked = new Property(35, int.class, "blocked", false, "BLOCKED");
        public final static Property CatalogueCacheCode = new Property(36, String.class, "catalogueCacheCode", false, "CATALOGUE_CACHE_CODE");
        /**
         * Ordinal 37 is the last one. A new column needs ordinal 38, a matching createTable entry,
         * bind index 39 in both bindValues overloads, offset+38 in both readEntity methods, and a
         * matching constructor parameter in Book, placed at the same position.
         */
        public final static Property CurrentChapterUniqueId = new Property(37, String.class, "currentChapterUniqueId", false, "CURRENT_CHAPTER_UNIQUE_ID");
    }


    /**
     * Builds the DAO from the table configuration alone and passes no session to AbstractDao.
     */
    public BookDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the DaoSession to AbstractDao.
     */
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS clause makes the call a no-op on a table that already exists. Without
        // it, execSQL fails when the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order mirrors the Properties ordinals. Every column backed by a Java
        // primitive is NOT NULL, while the String columns accept NULL. _ID is TEXT PRIMARY KEY NOT
        // NULL, so every row needs a distinct non-null id.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"BOOK_JS\" TEXT," + // 1: bookJs
                "\"TOP_TIME\" TEXT," + // 2: topTime
                "\"CHECK\" INTEGER NOT NULL ," + // 3: check
                "\"BOOK_NAME\" TEXT," + // 4: bookName
                "\"HAS_CP\" INTEGER NOT NULL ," + // 5: hasCp
                "\"IS_IN_FIRST\" INTEGER NOT NULL ," + // 6: isInFirst
                "\"PV\" INTEGER NOT NULL ," + // 7: pv
                "\"GRADE\" REAL NOT NULL ," + // 8: grade
                "\"LAST_CHAPTER\" TEXT," + // 9: lastChapter
                "\"WRITER\" TEXT," + // 10: writer
                "\"COVER\" TEXT," + // 11: cover
                "\"READ_TIME\" TEXT," + // 12: readTime
                "\"READ_MILLS\" INTEGER NOT NULL ," + // 13: readMills
                "\"UPDATE\" TEXT," + // 14: update
                "\"REDATE\" TEXT," + // 15: redate
                "\"CAN_CLEAN_CACHE\" INTEGER NOT NULL ," + // 16: canCleanCache
                "\"READED_CHA\" INTEGER NOT NULL ," + // 17: readedCha
                "\"CURR_CHAR\" INTEGER NOT NULL ," + // 18: currChar
                "\"CURR_PAGE\" INTEGER NOT NULL ," + // 19: currPage
                "\"CURR_CHA_NAME\" TEXT," + // 20: currChaName
                "\"IS_ADD\" INTEGER NOT NULL ," + // 21: isAdd
                "\"HAS_UP\" INTEGER NOT NULL ," + // 22: hasUp
                "\"READED\" INTEGER NOT NULL ," + // 23: readed
                "\"REAL_SIZE\" INTEGER NOT NULL ," + // 24: realSize
                "\"HAS_READ\" INTEGER NOT NULL ," + // 25: hasRead
                "\"SUB_SORT\" TEXT," + // 26: subSort
                "\"BIG_SORT\" TEXT," + // 27: bigSort
                "\"BOOK_END\" INTEGER NOT NULL ," + // 28: bookEnd
                "\"STAR\" REAL NOT NULL ," + // 29: star
                "\"WORD_NUM\" INTEGER NOT NULL ," + // 30: wordNum
                "\"CHAPTER_LAST\" TEXT," + // 31: chapterLast
                "\"CHAPTER_NUM\" INTEGER NOT NULL ," + // 32: chapterNum
                "\"NOVEL_INFO_TIME\" TEXT," + // 33: novelInfoTime
                "\"END_CHAPTER_UPDATE_TIME\" TEXT," + // 34: endChapterUpdateTime
                "\"BLOCKED\" INTEGER NOT NULL ," + // 35: blocked
                "\"CATALOGUE_CACHE_CODE\" TEXT," + // 36: catalogueCacheCode
                "\"CURRENT_CHAPTER_UNIQUE_ID\" TEXT);"); // 37: currentChapterUniqueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail, and with
        // true the statement does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement for one entity. Parameters are 1-based, so the
     * property with ordinal n goes to index n+1.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Book entity) {
        // Reused statements keep earlier bindings, and null Strings below are skipped rather than
        // bound. Clearing first makes each skipped parameter NULL instead of a value left over
        // from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so the
        // statement fails. The entity therefore needs an id before it is written.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String bookJs = entity.getBookJs();
        if (bookJs != null) {
            stmt.bindString(2, bookJs);
        }
 
        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(3, topTime);
        }
        // Booleans are stored as 1 for true and 0 for false, the encoding readEntity decodes with
        // != 0.
        stmt.bindLong(4, entity.getCheck() ? 1L: 0L);
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
        stmt.bindLong(6, entity.getHasCp() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsInFirst() ? 1L: 0L);
        // Int getters are widened to long for bindLong, for example a pv of 42 binds as 42L.
        stmt.bindLong(8, entity.getPv());
        // The float grade is widened to double for the REAL column.
        stmt.bindDouble(9, entity.getGrade());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(10, lastChapter);
        }
 
        String writer = entity.getWriter();
        if (writer != null) {
            stmt.bindString(11, writer);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(12, cover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(13, readTime);
        }
        // readMills is already a long and is bound unchanged.
        stmt.bindLong(14, entity.getReadMills());
 
        String update = entity.getUpdate();
        if (update != null) {
            stmt.bindString(15, update);
        }
 
        String redate = entity.getRedate();
        if (redate != null) {
            stmt.bindString(16, redate);
        }
        stmt.bindLong(17, entity.getCanCleanCache() ? 1L: 0L);
        stmt.bindLong(18, entity.getReadedCha());
        stmt.bindLong(19, entity.getCurrChar());
        stmt.bindLong(20, entity.getCurrPage());
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(21, currChaName);
        }
        stmt.bindLong(22, entity.getIsAdd() ? 1L: 0L);
        stmt.bindLong(23, entity.getHasUp() ? 1L: 0L);
        stmt.bindLong(24, entity.getReaded() ? 1L: 0L);
        stmt.bindLong(25, entity.getRealSize());
        stmt.bindLong(26, entity.getHasRead());
 
        String subSort = entity.getSubSort();
        if (subSort != null) {
            stmt.bindString(27, subSort);
        }
 
        String bigSort = entity.getBigSort();
        if (bigSort != null) {
            stmt.bindString(28, bigSort);
        }
        // bookEnd, wordNum, chapterNum and blocked are ints, bound through bindLong like pv.
        stmt.bindLong(29, entity.getBookEnd());
        stmt.bindDouble(30, entity.getStar());
        stmt.bindLong(31, entity.getWordNum());
 
        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(32, chapterLast);
        }
        stmt.bindLong(33, entity.getChapterNum());
 
        String novelInfoTime = entity.getNovelInfoTime();
        if (novelInfoTime != null) {
            stmt.bindString(34, novelInfoTime);
        }
 
        String endChapterUpdateTime = entity.getEndChapterUpdateTime();
        if (endChapterUpdateTime != null) {
            stmt.bindString(35, endChapterUpdateTime);
        }
        stmt.bindLong(36, entity.getBlocked());
 
        String catalogueCacheCode = entity.getCatalogueCacheCode();
        if (catalogueCacheCode != null) {
            stmt.bindString(37, catalogueCacheCode);
        }
 
        String currentChapterUniqueId = entity.getCurrentChapterUniqueId();
        if (currentChapterUniqueId != null) {
            // Index 38 is the last parameter and matches ordinal 37, the final column in
            // createTable.
            stmt.bindString(38, currentChapterUniqueId);
        }
    }

    /**
     * Overload for the Android SQLiteStatement type. Its binding sequence is identical to the
     * DatabaseStatement version above, so any change to indices or null handling has to be made in
     * both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Book entity) {
        // Clears bindings for the same reason as the other overload: skipped null Strings must end
        // up NULL, not stale.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String bookJs = entity.getBookJs();
        if (bookJs != null) {
            stmt.bindString(2, bookJs);
        }
 
        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(3, topTime);
        }
        stmt.bindLong(4, entity.getCheck() ? 1L: 0L);
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
        stmt.bindLong(6, entity.getHasCp() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsInFirst() ? 1L: 0L);
        stmt.bindLong(8, entity.getPv());
        stmt.bindDouble(9, entity.getGrade());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(10, lastChapter);
        }
 
        String writer = entity.getWriter();
        if (writer != null) {
            stmt.bindString(11, writer);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(12, cover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(13, readTime);
        }
        stmt.bindLong(14, entity.getReadMills());
 
        String update = entity.getUpdate();
        if (update != null) {
            stmt.bindString(15, update);
        }
 
        String redate = entity.getRedate();
        if (redate != null) {
            stmt.bindString(16, redate);
        }
        stmt.bindLong(17, entity.getCanCleanCache() ? 1L: 0L);
        stmt.bindLong(18, entity.getReadedCha());
        stmt.bindLong(19, entity.getCurrChar());
        stmt.bindLong(20, entity.getCurrPage());
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(21, currChaName);
        }
        stmt.bindLong(22, entity.getIsAdd() ? 1L: 0L);
        stmt.bindLong(23, entity.getHasUp() ? 1L: 0L);
        stmt.bindLong(24, entity.getReaded() ? 1L: 0L);
        stmt.bindLong(25, entity.getRealSize());
        stmt.bindLong(26, entity.getHasRead());
 
        String subSort = entity.getSubSort();
        if (subSort != null) {
            stmt.bindString(27, subSort);
        }
 
        String bigSort = entity.getBigSort();
        if (bigSort != null) {
            stmt.bindString(28, bigSort);
        }
        stmt.bindLong(29, entity.getBookEnd());
        stmt.bindDouble(30, entity.getStar());
        stmt.bindLong(31, entity.getWordNum());
 
        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(32, chapterLast);
        }
        stmt.bindLong(33, entity.getChapterNum());
 
        String novelInfoTime = entity.getNovelInfoTime();
        if (novelInfoTime != null) {
            stmt.bindString(34, novelInfoTime);
        }
 
        String endChapterUpdateTime = entity.getEndChapterUpdateTime();
        if (endChapterUpdateTime != null) {
            stmt.bindString(35, endChapterUpdateTime);
        }
        stmt.bindLong(36, entity.getBlocked());
 
        String catalogueCacheCode = entity.getCatalogueCacheCode();
        if (catalogueCacheCode != null) {
            stmt.bindString(37, catalogueCacheCode);
        }
 
        String currentChapterUniqueId = entity.getCurrentChapterUniqueId();
        if (currentChapterUniqueId != null) {
            stmt.bindString(38, currentChapterUniqueId);
        }
    }

    /**
     * Reads only the key column, located at the given offset.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where BOOK's first column sits. With offset 0 the key is
        // column 0; with offset 5 the key is column 5 and bookJs column 6. A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final Book readEntity(Cursor cursor, int offset) {
        // The arguments must follow the Book constructor's parameter order, which here matches the
        // ordinals. String columns check isNull first so SQL NULL becomes Java null. Primitive
        // columns are read directly.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookJs
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topTime
            cursor.getShort(offset + 3) != 0, // check
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookName
            cursor.getShort(offset + 5) != 0, // hasCp
            cursor.getShort(offset + 6) != 0, // isInFirst
            cursor.getInt(offset + 7), // pv
            cursor.getFloat(offset + 8), // grade
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastChapter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // writer
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cover
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // readTime
            cursor.getLong(offset + 13), // readMills
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // update
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // redate
            cursor.getShort(offset + 16) != 0, // canCleanCache
            cursor.getInt(offset + 17), // readedCha
            cursor.getInt(offset + 18), // currChar
            cursor.getInt(offset + 19), // currPage
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // currChaName
            cursor.getShort(offset + 21) != 0, // isAdd
            cursor.getShort(offset + 22) != 0, // hasUp
            cursor.getShort(offset + 23) != 0, // readed
            cursor.getInt(offset + 24), // realSize
            cursor.getInt(offset + 25), // hasRead
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // subSort
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bigSort
            cursor.getInt(offset + 28), // bookEnd
            cursor.getFloat(offset + 29), // star
            cursor.getInt(offset + 30), // wordNum
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // chapterLast
            cursor.getInt(offset + 32), // chapterNum
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // novelInfoTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // endChapterUpdateTime
            cursor.getInt(offset + 35), // blocked
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // catalogueCacheCode
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // currentChapterUniqueId
        );
        // Each call creates a fresh Book and never reuses one.
        return entity;
    }
     
    /**
     * Refreshes an existing Book in place from the row at the given offset. Every field is
     * overwritten, including the id, using the same column positions and conversions as the
     * constructor-based readEntity, and the two must change together.
     */
    @Override
    public final void readEntity(Cursor cursor, Book entity, int offset) {
        // A NULL key column sets the id to null rather than leaving the old id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookJs(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same boolean decoding as the constructor path: non-zero means true.
        entity.setCheck(cursor.getShort(offset + 3) != 0);
        entity.setBookName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasCp(cursor.getShort(offset + 5) != 0);
        entity.setIsInFirst(cursor.getShort(offset + 6) != 0);
        entity.setPv(cursor.getInt(offset + 7));
        // grade is read back as float, the type the REAL column was bound from.
        entity.setGrade(cursor.getFloat(offset + 8));
        entity.setLastChapter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWriter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCover(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReadTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // getLong keeps the full long value, as in the other readEntity.
        entity.setReadMills(cursor.getLong(offset + 13));
        entity.setUpdate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRedate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCanCleanCache(cursor.getShort(offset + 16) != 0);
        entity.setReadedCha(cursor.getInt(offset + 17));
        entity.setCurrChar(cursor.getInt(offset + 18));
        entity.setCurrPage(cursor.getInt(offset + 19));
        entity.setCurrChaName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsAdd(cursor.getShort(offset + 21) != 0);
        entity.setHasUp(cursor.getShort(offset + 22) != 0);
        entity.setReaded(cursor.getShort(offset + 23) != 0);
        entity.setRealSize(cursor.getInt(offset + 24));
        // hasRead is an int column, unlike the boolean readed above it, and is copied as a number.
        entity.setHasRead(cursor.getInt(offset + 25));
        entity.setSubSort(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBigSort(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBookEnd(cursor.getInt(offset + 28));
        entity.setStar(cursor.getFloat(offset + 29));
        entity.setWordNum(cursor.getInt(offset + 30));
        entity.setChapterLast(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setChapterNum(cursor.getInt(offset + 32));
        entity.setNovelInfoTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setEndChapterUpdateTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBlocked(cursor.getInt(offset + 35));
        entity.setCatalogueCacheCode(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Offset+37 is the last column, matching bind index 38.
        entity.setCurrentChapterUniqueId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /**
     * The key is the entity's own text id, so the SQLite rowId from the insert is ignored and the
     * id is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(Book entity, long rowId) {
        return entity.get_id();
    }
    
    /**
     * Returns null for a null entity instead of throwing, and otherwise returns the text id.
     */
    @Override
    public final String getKey(Book entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(Book entity) {
        // Unlike getKey, this dereferences the entity directly, so it requires a non-null Book. It
        // is true exactly when an id has been assigned.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Book instances can be refreshed and updated in
        // place, which the in-place readEntity overload supports.
        return true;
    }
    
}
