package com.garreza.zznovel.books.contact;

import java.util.List;

/**
 * The feedback types.
 */
public class ContactUsList {
    public List<ContactUs> data;
}
