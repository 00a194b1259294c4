package com.garreza.zznovel.books.up;

/**
 * The speech engine keys and the newest version of the app.
 */
public class ConfigApp {
    public String ts_appid;
    public String ts_appkey;
    public String ts_secret;
    public int ver_vc;
    public String app_name;
    public String ver_info;
    public int ver_type;
    public String app_link;
    public String ver_url;
}
