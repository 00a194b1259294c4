package com.garreza.zznovel.books.up;

/**
 * An upload of reading progress: the device and the posts as JSON text.
 */
public class ServerBean {
    public String deviceId;
    public String data;
}
