/*
 * Wrapper holding a list of Book objects in data, null until assigned.
 */
package com.garreza.zznovel.books;

import java.util.List;

public class BookRoot {
    public List<Book> data;
}
