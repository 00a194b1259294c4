package com.garreza.zznovel.books;

/**
 * The category filters of both audiences.
 */
public class KindTypeList {
    public KindType data;
}
