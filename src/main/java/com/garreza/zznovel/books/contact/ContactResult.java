package com.garreza.zznovel.books.contact;

/**
 * The server's answer to a feedback message.
 */
public class ContactResult {
    public boolean ok;
}
