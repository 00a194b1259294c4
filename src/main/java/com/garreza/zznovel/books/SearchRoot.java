package com.garreza.zznovel.books;

import java.util.List;

/**
 * A page of search results.
 */
public class SearchRoot {
    public List<SearchBook> books;
}
