package com.garreza.zznovel.books;

/**
 * A book found by a search: the same fields as a category book.
 */
public class SearchBook extends KindBook {
}
