/*
 * Holds a response: a success flag, a message and NetZhangData.
 */
package com.garreza.zznovel.read.content;

public class ZhangRoot {

    public boolean ok;
    public String msg;
    public NetZhangData data;
}
