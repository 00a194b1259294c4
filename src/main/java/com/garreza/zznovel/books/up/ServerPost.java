package com.garreza.zznovel.books.up;

/**
 * The reading progress of one book: its id, current chapter and type.
 */
public class ServerPost {
    public String zs_id;
    public int chapter;
    public int type;
}
