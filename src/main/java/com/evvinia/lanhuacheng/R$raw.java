/*
 * Holds two raw resource ids, type byte 0x04, entries 0 and 1.
 */
package com.evvinia.lanhuacheng;

public final class R$raw {
    public static final int beep = 0x7f040000;
    public static final int realm_properties = 0x7f040001;
}
