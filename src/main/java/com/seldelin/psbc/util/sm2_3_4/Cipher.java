/*
 * Holds a state flag, plus a 32-byte buffer with its fill count.
 */
package com.seldelin.psbc.util.sm2_3_4;

public class Cipher {
    private int state = 1;

    private byte[] buffer = new byte[32];
    private byte bufferCount = 0;
}
