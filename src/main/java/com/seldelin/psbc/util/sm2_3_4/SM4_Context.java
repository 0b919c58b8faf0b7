/*
 * Carries SM4 settings: the mode, the direction flag and 32 round keys.
 */
package com.seldelin.psbc.util.sm2_3_4;

public class SM4_Context {
    public int mode = 1;
    public boolean isEncrypt = true;
    public long[] roundKeys = new long[32];

    public SM4_Context() {
    }

}
