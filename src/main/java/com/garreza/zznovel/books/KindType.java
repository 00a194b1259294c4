package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

/**
 * The main categories with their sub-categories, per audience.
 */
public class KindType implements Serializable {
    public List<KindItem> male;
    public List<KindItem> female;
}
