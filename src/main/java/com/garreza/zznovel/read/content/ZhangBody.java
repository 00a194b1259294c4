/*
 * Holds a chapter's body text and its title.
 */
package com.garreza.zznovel.read.content;

public class ZhangBody {
    public String body;
    public String title;
}
