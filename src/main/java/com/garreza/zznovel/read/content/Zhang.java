/*
 * Describes one chapter entry and builds the URL for fetching it. getRealUrl always puts the
 * unique id in as "num", and adds the hash code as "onlyKey" only when ChapterFiles reports a
 * stored file for this entry. The base URL and both parameters are then passed to UrlBuilder.
 * Because getHasCache is checked again on each call, the same entry can give different URLs before
 * and after its chapter file is saved.
 */
package com.garreza.zznovel.read.content;

import app.reader.util.ChapterFiles;

import app.device.UrlBuilder;

import java.util.HashMap;

public class Zhang {
    public Long id;
    public String uniqueId;
    public String chapterHashCode;
    public String bookId;
    /**
     * Plain int, so it is 0 when the no-argument constructor is used; the Long fields start as
     * null.
     */
    private int currIndex;
    private Long start;
    private Long end;
    public String baseUrl;
    public String tit;

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public String getChapterHashCode() {
        return this.chapterHashCode;
    }

    public String getBookId() {
        return this.bookId;
    }

    public Long getStart() {
        return this.start;
    }

    public Long getEnd() {
        return this.end;
    }

    /**
     * Raw HashMap, so keys and values are not type-checked; uniqueId is put in even when it is
     * null.
     */
    public String getRealUrl() {
        HashMap hashMap = new HashMap();
        hashMap.put("num", this.uniqueId);
        // getHasCache returns a Boolean, so booleanValue throws a NullPointerException if
        // ChapterFiles.hasChapterFile ever returns null.
        if (getHasCache().booleanValue()) {
            hashMap.put("onlyKey", this.chapterHashCode);
        }
        return UrlBuilder.build(this.baseUrl, hashMap);
    }


    public Boolean getHasCache() {
        return ChapterFiles.hasChapterFile(this);
    }

    /**
     * Returns the same field as getTit.
     */
    public String getDurChapterName() {
        return this.tit;
    }


    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setChapterHashCode(String chapterHashCode) {
        this.chapterHashCode = chapterHashCode;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public int getCurrIndex() {
        return this.currIndex;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getTit() {
        return this.tit;
    }

    public Zhang(Long id, String uniqueId, String chapterHashCode, String tit, String bookId, int currIndex, Long start, Long end, String baseUrl) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.chapterHashCode = chapterHashCode;
        this.tit = tit;
        this.bookId = bookId;
        this.currIndex = currIndex;
        this.start = start;
        this.end = end;
        this.baseUrl = baseUrl;
    }

    public Zhang() {
    }
}
