/*
 * Keeps a 64-byte block buffer, its offset, and a private copy of SM3.IV.
 */
package com.seldelin.psbc.util.sm2_3_4;

public class SM3Digest {
    private byte[] xBuffer = new byte[64];
    private byte[] vState = SM3.IV.clone();
    private int xBufferOffset = 0;
}
