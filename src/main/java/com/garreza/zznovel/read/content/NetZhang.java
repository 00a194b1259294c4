/*
 * Holds one chapter reference with its URL, position, time in milliseconds and id, plus an
 * optional ZhangBody with the text; the fields are filled through the four-argument constructor or
 * the setters.
 */
package com.garreza.zznovel.read.content;

public class NetZhang {
    private String chaUrl; // URL
    private Integer chaPos;
    private Long timeMillis;
    public String id;
    public ZhangBody chapter;

    public Integer getChaPos() {
        return chaPos;
    }

    public String getChaUrl() {
        return chaUrl;
    }

    /**
     * Returns an empty string instead of null when no body is attached, so callers can use the
     * result directly; the body's own text field may still be null.
     */
    public String getDurChapterContent() {
        if (chapter == null) {
            return "";
        }
        return chapter.body;
    }

    public String getId() {
        return id;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public void setChaUrl(String chaUrl) {
        this.chaUrl = chaUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public NetZhang(String chaUrl, Integer chaPos, Long timeMillis, String id) {
        this.chaUrl = chaUrl;
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;
        this.id = id;
    }

    public NetZhang() {
    }
}
