package com.garreza.zznovel.books.contact;

/**
 * A feedback message sent to the server.
 */
public class ContactRemote {
    public String type;
    public String fk_con;
    public String xs_id;
    public String cp_id;
    public String dev_id;
    public String app_vn;
}
