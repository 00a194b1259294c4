package com.garreza.zznovel.books.up;

/**
 * Voice model, ad pacing, sharing and version settings.
 */
public class ConfigData {
    public String ts_res;
    public int ad_reader_insert_screen;
    public int ad_reader_pages;
    public boolean switch_good;
    public ConfigShare share_info;
    public ConfigApp app_info;
}
