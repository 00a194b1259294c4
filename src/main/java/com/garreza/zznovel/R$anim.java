/*
 * Four animation resources each get a fixed int ID, so other code refers to them by name instead
 * of by value.
 */
package com.garreza.zznovel;

public final class R$anim {
    public static final int inbottom = 2130771997;
    public static final int intop = 2130771998;
    public static final int outbottom = 2130772016;
    public static final int outtop = 2130772017;

    private R$anim() {
    }
}
