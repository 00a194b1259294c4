package com.garreza.zznovel.books;

import java.util.List;

/**
 * Keywords matching what the user is typing.
 */
public class MatchRoot {
    public List<String> keywords;
}
