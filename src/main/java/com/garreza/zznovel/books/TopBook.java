package com.garreza.zznovel.books;

/**
 * A book of a ranking list: the same fields as a category book.
 */
public class TopBook extends KindBook {
}
