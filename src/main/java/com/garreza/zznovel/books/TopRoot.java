/*
 * Decoded answer of ApiService.getTopBooks: the books of one ranking.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking list.
 */
public class TopRoot implements Serializable {
    public List<TopBook> books;
}
