package com.garreza.zznovel.books;

import java.io.Serializable;

/**
 * A category with its cover.
 */
public class KindContent implements Serializable {
    public String tit;
    public String cover;
}
