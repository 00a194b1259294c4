package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * The books suggested after the last chapter.
 */
public class LastPageBooks implements Serializable {
    public List<HotBook> data;
}
