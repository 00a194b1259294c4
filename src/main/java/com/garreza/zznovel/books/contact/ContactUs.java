package com.garreza.zznovel.books.contact;

/**
 * A feedback type; selected when the user picked it.
 */
public class ContactUs {
    public int id;
    public String name;
    public boolean selected;
}
