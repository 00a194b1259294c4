/*
 * Inner data of the deleteApp answer, read through AppCheckList.data.
 */
package com.garreza.zznovel.books.up;

import java.io.Serializable;
import java.util.List;

/**
 * Package names.
 */
public class AppCheck implements Serializable {
    public List<String> list;
}
