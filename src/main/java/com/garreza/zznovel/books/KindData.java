package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * A group of categories: its names and its entries.
 */
public class KindData implements Serializable {
    public List<String> name;
    public List<KindContent> content;
}
