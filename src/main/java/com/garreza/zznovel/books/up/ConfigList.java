package com.garreza.zznovel.books.up;

/**
 * The app configuration sent at start.
 */
public class ConfigList {
    public ConfigData data;
}
