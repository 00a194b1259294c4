package com.garreza.zznovel.books.up;

/**
 * What sharing the app sends.
 */
public class ConfigShare {
    public int type;
    public String url;
    public String text;
}
