/*
 * A plain data holder for one offline-caching job that Android can pass between components as a
 * Parcel. The Parcel constructor and writeToParcel must handle the fields in the same order. Most
 * fields are reached only through getters and setters, while success can only grow through
 * successCountAdd.
 */
package com.garreza.zznovel.read.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One book to cache for offline reading: its chapters start..end (inclusive), how many are queued
 * (saveCount) and how many were saved (success). right turns false when loading the job fails.
 * Two items are equal when they name the same book.
 */
public class SaveItem implements Parcelable {
    private String name;
    private String bookId;
    private String cover;
    private int start;
    private int end;
    private long date;
    private int saveCount;
    private int success;
    /**
     * Starts true, so a new or default-built item counts as not failed until setRight(false) is
     * called.
     */
    private boolean right = true;

    public SaveItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, start, end, date as a long,
     * saveCount, success, then right as one byte. Adding or moving a field on one side without the
     * other makes every later field read shifted data.
     */
    protected SaveItem(Parcel in) {
        name = in.readString();
        bookId = in.readString();
        cover = in.readString();
        start = in.readInt();
        end = in.readInt();
        date = in.readLong();
        saveCount = in.readInt();
        success = in.readInt();
        // A stored byte of 1 restores true and 0 restores false; any nonzero byte would also read
        // as true.
        right = in.readByte() != 0;
    }

    /**
     * Android's Parcelable support finds this static field by the name CREATOR to rebuild items
     * from a Parcel; newArray only sizes typed arrays for lists of items.
     */
    public static final Creator<SaveItem> CREATOR = new Creator<SaveItem>() {
        @Override
        public SaveItem createFromParcel(Parcel in) {
            return new SaveItem(in);
        }

        @Override
        public SaveItem[] newArray(int size) {
            return new SaveItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bookId);
        dest.writeString(cover);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeLong(date);
        dest.writeInt(saveCount);
        dest.writeInt(success);
        dest.writeByte((byte) (right ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getSaveCount() {
        return saveCount;
    }

    public void setSaveCount(int saveCount) {
        this.saveCount = saveCount;
    }

    /** The number of chapters queued for the job. */
    public int getTotal() {
        return saveCount;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * Adds one per saved chapter; nothing here caps it at saveCount, so the caller decides when
     * the job counts as done.
     */
    public void successCountAdd() {
        success++;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only bookId, through Objects.equals, so two items whose bookId is null are
        // equal, and name, range and counts are ignored; instanceof also lets a subclass instance
        // equal a base instance.
        return o instanceof SaveItem && Objects.equals(bookId, ((SaveItem) o).bookId);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the hash depends on bookId alone and is 0 when bookId is null.
        return Objects.hashCode(bookId);
    }
}
