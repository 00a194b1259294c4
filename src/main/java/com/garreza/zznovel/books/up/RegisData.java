package com.garreza.zznovel.books.up;

/**
 * The answer to a device registration.
 */
public class RegisData {
}
