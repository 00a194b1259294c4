/*
 * Serializable book entry with the same fields as HotBook, plus writer, pv and wordNum, and two
 * CheckItem lists, topList and bottomList, which stay null until assigned.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

public class KindBook implements Serializable {
    public String _id;
    public String bookName;
    public String bookJs;
    public double grade;
    public String writer;
    public String cover;
    public int pv;
    public List<String> tags;
    public String subSort;
    public int wordNum;
    public List<CheckItem> topList;
    public List<CheckItem> bottomList;
}
