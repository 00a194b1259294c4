/*
 * Serializable pair of string lists, hotName and hotWord, both null until set.
 */
package com.garreza.zznovel.books;

import java.io.Serializable;
import java.util.List;

public class Keys implements Serializable {
    public List<String> hotName;
    public List<String> hotWord;

}
