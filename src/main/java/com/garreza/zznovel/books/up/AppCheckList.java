package com.garreza.zznovel.books.up;

import java.io.Serializable;

/**
 * The apps to check for on the device.
 */
public class AppCheckList implements Serializable {
    public AppCheck data;
}
