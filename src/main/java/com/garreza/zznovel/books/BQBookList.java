/*
 * Serializable wrapper holding a list of KindBook entries under books.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

public class BQBookList implements Serializable {
    public List<KindBook> books;
}
