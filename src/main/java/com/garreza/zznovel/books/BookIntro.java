/*
 * Holder pairing a Book in data with msg and an ok flag that defaults to false.
 */
package com.garreza.zznovel.books;

public class BookIntro {
    public boolean ok = false;
    public Book data;
    public String msg;
}
