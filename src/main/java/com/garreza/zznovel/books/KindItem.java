package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * A main category and its sub-categories.
 */
public class KindItem implements Serializable {
    public String big;
    public List<String> sub;
}
