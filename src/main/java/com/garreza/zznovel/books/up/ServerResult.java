package com.garreza.zznovel.books.up;

/**
 * The answer to an upload of reading progress.
 */
public class ServerResult {
}
