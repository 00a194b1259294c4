/*
 * Holds one book's save progress: the current index, URL and name, the ids, the title and a
 * chapter code. All fields are private and are reached only through getters and setters, and every
 * one starts as null except current, which starts at 0. SaveService reads the title when it builds
 * the progress notification.
 */
package com.garreza.zznovel.read.content;

public class ZhangSave {

    private int current;
    private String currentUrl;
    private String currentName;
    private String id;
    private String title;
    private String remoteId;
    private String chapterCode;

    public String getChapterCode() {
        return this.chapterCode;
    }

    public int getCurrent() {
        return this.current;
    }

    public String getCurrentName() {
        return this.currentName;
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getRemoteId() {
        return this.remoteId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Quotes each string field in single quotes; a null field is printed as 'null', so an unset
     * value and the literal text "null" look the same.
     */
    @Override
    public String toString() {
        return "ZhangSave{current=" + this.current + ", currentUrl='" + this.currentUrl + "', currentName='" + this.currentName + "', id='" + this.id + "', title='" + this.title + "', remoteId='" + this.remoteId + "', chapterCode='" + this.chapterCode + "'}";
    }

}
