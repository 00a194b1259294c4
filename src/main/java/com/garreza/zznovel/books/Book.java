/*
 * Mutable book record holding descriptive data and reading-position fields, exposed both as public
 * fields and through getters and setters. It is Parcelable. writeToParcel writes fields in one
 * fixed order, and the Parcel constructor reads them back in exactly that order, with booleans
 * packed as single bytes. Adding, removing or reordering a field therefore needs the same change
 * in both places. CREATOR hands the Parcel constructor to the framework. The field male is in
 * neither parcel method nor the long constructor.
 */
package com.garreza.zznovel.books;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Book implements Parcelable {

    public String _id;
    public String bookJs;
    /**
     * The empty-string defaults here and below apply only to the no-argument constructor. The
     * Parcel and long constructors overwrite them, possibly with null.
     */
    public String topTime = "";
    public boolean check = false;
    public String bookName;
    public boolean hasCp;
    public boolean isInFirst = false;
    public int pv;
    public float grade;
    public String lastChapter;
    public String writer;
    public String cover;
    public String readTime = "";
    public long readMills;
    public String update = "";
    public String redate = "";
    /**
     * Still parcelled and exposed through accessors despite the deprecation, so it must keep its
     * slot in the parcel order.
     */
    @Deprecated
    public boolean canCleanCache;
    public int readedCha;
    public int currChar = 0;
    public int currPage = 0;
    public String currChaName;
    public boolean isAdd;
    public boolean hasUp;
    public boolean readed;
    public int realSize;
    /**
     * Starts at 1, unlike the other int fields, which default to 0.
     */
    public int hasRead = 1;
    public String subSort;
    public String bigSort;
    /**
     * Not a parameter of the long constructor, so it stays null there. It is parcelled as a string
     * list, and a null list reads back as null.
     */
    public List<String> tags;
    public int bookEnd;
    public float star;
    public int wordNum;
    public String chapterLast;
    public int chapterNum;
    /**
     * Typed as Object and skipped by both parcel methods and the long constructor, so it is null
     * after a Parcel round trip or long-constructor creation.
     */
    public Object male;
    public String novelInfoTime = "";
    public String endChapterUpdateTime = "";
    public int blocked;
    public String catalogueCacheCode = "";
    /**
     * Last field in both the write and the read order.
     */
    public String currentChapterUniqueId = "";


    /**
     * Every accessor below reads or writes its public field directly, with no checks or
     * defaulting, so field access and these methods are interchangeable.
     */
    public boolean getCanCleanCache() {
        return this.canCleanCache;
    }

    public void setCanCleanCache(boolean canCleanCache) {
        this.canCleanCache = canCleanCache;
    }

    public boolean getHasCp() {
        return this.hasCp;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }


    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookJs() {
        return this.bookJs;
    }

    public void setBookJs(String bookJs) {
        this.bookJs = bookJs;
    }

    public boolean getIsInFirst() {
        return this.isInFirst;
    }

    public void setIsInFirst(boolean isInFirst) {
        this.isInFirst = isInFirst;
    }

    public int getPv() {
        return this.pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public float getGrade() {
        return this.grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getWriter() {
        return this.writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getReadTime() {
        return this.readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public long getReadMills() {
        return this.readMills;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public String getUpdate() {
        return this.update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getRedate() {
        return this.redate;
    }

    public void setRedate(String redate) {
        this.redate = redate;
    }

    public int getReadedCha() {
        return this.readedCha;
    }

    public void setReadedCha(int readedCha) {
        this.readedCha = readedCha;
    }

    public int getCurrChar() {
        return this.currChar;
    }

    public void setCurrChar(int currChar) {
        this.currChar = currChar;
    }

    public int getCurrPage() {
        return this.currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public String getCurrChaName() {
        return this.currChaName;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public boolean getIsAdd() {
        return this.isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean getCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean getHasUp() {
        return this.hasUp;
    }

    public void setHasUp(boolean hasUp) {
        this.hasUp = hasUp;
    }

    public boolean getReaded() {
        return this.readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getRealSize() {
        return this.realSize;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public int getHasRead() {
        return this.hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public String getSubSort() {
        return this.subSort;
    }

    public void setSubSort(String subSort) {
        this.subSort = subSort;
    }

    public String getBigSort() {
        return this.bigSort;
    }

    public void setBigSort(String bigSort) {
        this.bigSort = bigSort;
    }

    public int getBookEnd() {
        return this.bookEnd;
    }

    public void setBookEnd(int bookEnd) {
        this.bookEnd = bookEnd;
    }

    public float getStar() {
        return this.star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getWordNum() {
        return this.wordNum;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    public String getChapterLast() {
        return this.chapterLast;
    }

    public void setChapterLast(String chapterLast) {
        this.chapterLast = chapterLast;
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCurrentChapterUniqueId() {
        return currentChapterUniqueId;
    }

    public void setCurrentChapterUniqueId(String currentChapterUniqueId) {
        this.currentChapterUniqueId = currentChapterUniqueId;
    }

    public int getChapterNum() {
        return this.chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }


    public String getNovelInfoTime() {
        return this.novelInfoTime;
    }

    public void setNovelInfoTime(String novelInfoTime) {
        this.novelInfoTime = novelInfoTime;
    }

    public String getEndChapterUpdateTime() {
        return endChapterUpdateTime;
    }

    public void setEndChapterUpdateTime(String endChapterUpdateTime) {
        this.endChapterUpdateTime = endChapterUpdateTime;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public String getCatalogueCacheCode() {
        return catalogueCacheCode;
    }

    public void setCatalogueCacheCode(String catalogueCacheCode) {
        this.catalogueCacheCode = catalogueCacheCode;
    }

    public String getTopTime() {
        return this.topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }


    /**
     * Reads fields in the exact order writeToParcel writes them. A mismatch silently misreads
     * every later field rather than reporting an error.
     */
    public Book(Parcel parcel) {
        this._id = parcel.readString();
        this.bookJs = parcel.readString();
        this.topTime = parcel.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.check = parcel.readByte() != 0;
        this.bookName = parcel.readString();
        this.hasCp = parcel.readByte() != 0;
        this.isInFirst = parcel.readByte() != 0;
        this.pv = parcel.readInt();
        this.grade = parcel.readFloat();
        this.lastChapter = parcel.readString();
        this.writer = parcel.readString();
        this.cover = parcel.readString();
        this.readTime = parcel.readString();
        // readMills is the only long and must pair with writeLong, or every following field
        // shifts.
        this.readMills = parcel.readLong();
        this.update = parcel.readString();
        this.redate = parcel.readString();
        this.canCleanCache = parcel.readByte() != 0;
        this.readedCha = parcel.readInt();
        this.currChar = parcel.readInt();
        this.currPage = parcel.readInt();
        this.currChaName = parcel.readString();
        this.isAdd = parcel.readByte() != 0;
        this.hasUp = parcel.readByte() != 0;
        this.readed = parcel.readByte() != 0;
        this.realSize = parcel.readInt();
        this.hasRead = parcel.readInt();
        this.subSort = parcel.readString();
        this.bigSort = parcel.readString();
        // Pairs with writeStringList. A list written as null comes back as null here.
        this.tags = parcel.createStringArrayList();
        this.bookEnd =  parcel.readInt();
        this.star =  parcel.readFloat();
        this.wordNum = parcel.readInt();
        this.chapterLast = parcel.readString();
        this.chapterNum = parcel.readInt();
        this.novelInfoTime = parcel.readString();
        this.endChapterUpdateTime = parcel.readString();
        this.blocked = parcel.readInt();
        this.catalogueCacheCode = parcel.readString();
        this.currentChapterUniqueId = parcel.readString();
    }

    /**
     * Leaves the field initialisers in force: empty strings for the time, cache-code and unique-id
     * fields, hasRead 1, false for check and isInFirst, and null for the other object fields.
     */
    public Book() {

    }

    /**
     * Parameters follow the parcel order with tags left out. Passing null for a string such as
     * topTime replaces its empty default with null. Neither tags nor male can be set here.
     */
    public Book(String _id, String bookJs, String topTime, boolean check, String bookName, boolean hasCp,
                boolean isInFirst, int pv, float grade, String lastChapter, String writer, String cover,
                String readTime, long readMills, String update, String redate, boolean canCleanCache,
                int readedCha, int currChar, int currPage, String currChaName, boolean isAdd, boolean hasUp,
                boolean readed, int realSize, int hasRead, String subSort, String bigSort, int bookEnd,
                float star, int wordNum, String chapterLast, int chapterNum, String novelInfoTime,
                String endChapterUpdateTime, int blocked, String catalogueCacheCode,
                String currentChapterUniqueId) {
        this._id = _id;
        this.bookJs = bookJs;
        this.topTime = topTime;
        this.check = check;
        this.bookName = bookName;
        this.hasCp = hasCp;
        this.isInFirst = isInFirst;
        this.pv = pv;
        this.grade = grade;
        this.lastChapter = lastChapter;
        this.writer = writer;
        this.cover = cover;
        this.readTime = readTime;
        this.readMills = readMills;
        this.update = update;
        this.redate = redate;
        this.canCleanCache = canCleanCache;
        this.readedCha = readedCha;
        this.currChar = currChar;
        this.currPage = currPage;
        this.currChaName = currChaName;
        this.isAdd = isAdd;
        this.hasUp = hasUp;
        this.readed = readed;
        this.realSize = realSize;
        this.hasRead = hasRead;
        this.subSort = subSort;
        this.bigSort = bigSort;
        this.bookEnd = bookEnd;
        this.star = star;
        this.wordNum = wordNum;
        this.chapterLast = chapterLast;
        this.chapterNum = chapterNum;
        this.novelInfoTime = novelInfoTime;
        this.endChapterUpdateTime = endChapterUpdateTime;
        this.blocked = blocked;
        this.catalogueCacheCode = catalogueCacheCode;
        this.currentChapterUniqueId = currentChapterUniqueId;
    }

    /**
     * The Parcelable contract requires this static field. The framework uses it to rebuild single
     * Book instances and to allocate Book arrays.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        public Book createFromParcel(Parcel parcel) {
            return new Book(parcel);
        }

        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Only the field order matters to the reader.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this._id);
        parcel.writeString(this.bookJs);
        parcel.writeString(this.topTime);
        // Booleans travel as one byte each: 1 for true, 0 for false.
        parcel.writeByte(this.check ? (byte) 1 : (byte) 0);
        parcel.writeString(this.bookName);
        parcel.writeByte(this.hasCp ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isInFirst ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.pv);
        parcel.writeFloat(this.grade);
        parcel.writeString(this.lastChapter);
        parcel.writeString(this.writer);
        parcel.writeString(this.cover);
        parcel.writeString(this.readTime);
        parcel.writeLong(this.readMills);
        parcel.writeString(this.update);
        parcel.writeString(this.redate);
        parcel.writeByte(this.canCleanCache ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.readedCha);
        parcel.writeInt(this.currChar);
        parcel.writeInt(this.currPage);
        parcel.writeString(this.currChaName);
        parcel.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasUp ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.readed ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.realSize);
        parcel.writeInt(this.hasRead);
        parcel.writeString(this.subSort);
        parcel.writeString(this.bigSort);
        // writeStringList accepts a null list and writes a marker that the reader turns back into
        // null.
        parcel.writeStringList(this.tags);
        parcel.writeInt(this.bookEnd);
        parcel.writeFloat(this.star);
        parcel.writeInt(this.wordNum);
        parcel.writeString(this.chapterLast);
        parcel.writeInt(this.chapterNum);
        parcel.writeString(this.novelInfoTime);
        parcel.writeString(this.endChapterUpdateTime);
        parcel.writeInt(this.blocked);
        parcel.writeString(this.catalogueCacheCode);
        parcel.writeString(this.currentChapterUniqueId);
    }
}
