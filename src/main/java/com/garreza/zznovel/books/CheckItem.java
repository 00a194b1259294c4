/*
 * Serializable item pairing a title with a selected flag, isSelect.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;

public class CheckItem implements Serializable {
    public String title;
    public boolean isSelect;
}
