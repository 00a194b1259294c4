package com.garreza.zznovel;

/**
 * XML resource IDs with type byte 0x14. For example, internet is 2132017154 = 0x7F140002, entry 2.
 */
public final class R$xml {
    public static final int internet = 2132017154;
    public static final int paths = 2132017160;

    private R$xml() {
    }
}
