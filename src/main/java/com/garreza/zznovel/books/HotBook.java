/*
 * Serializable book summary with _id, bookName, bookJs, a double grade, cover, subSort and a tag
 * list.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

public class HotBook implements Serializable {
    public String _id;
    public String bookName;
    public String bookJs;
    public double grade;
    public String cover;
    public String subSort;
    public List<String> tags;
}
