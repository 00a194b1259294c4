/*
 * Serializable banner entry with a numeric type, _id, bookName and cover.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;

public class HotBanner implements Serializable {
    public int type;
    public String _id;
    public String bookName;
    public String cover;
}
