package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of one audience.
 */
public class KindList implements Serializable {
    public List<KindData> data;
}
