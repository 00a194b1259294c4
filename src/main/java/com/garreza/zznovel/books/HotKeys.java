/*
 * Serializable wrapper whose data field holds a Keys object, null until set.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;

public class HotKeys implements Serializable {
    public Keys data;
}
