package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the books of a category.
 */
public class KindBookList implements Serializable {
    public List<KindBook> books;
}
