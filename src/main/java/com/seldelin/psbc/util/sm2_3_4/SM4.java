/*
 * Implements the SM4 block cipher over 128-bit blocks held as four 32-bit words in longs. setKey
 * expands a 16-byte key into 32 round keys and stores them in the context. They go in forward
 * order for encryption and reversed for decryption, so cryptBlock runs the same 32-round loop in
 * both directions. crypt adds PKCS#7-style padding when encrypting, processes each 16-byte block
 * independently with the context's keys, and strips the padding byte count when decrypting. The
 * context's isEncrypt must already be set when setKey runs, and it must not change before crypt.
 */
package com.seldelin.psbc.util.sm2_3_4;

import java.io.ByteArrayOutputStream;

/**
 * SM4 block cipher (GB/T 32907), ECB with PKCS#7 padding. The context says the direction; setKey
 * fills its round keys for that direction.
 */
public class SM4 {
    /**
     * The cipher's 256-entry substitution table, indexed by an unsigned byte value.
     */
    private static final byte[] SBOX = {
            (byte) 0xd6, (byte) 0x90, (byte) 0xe9, (byte) 0xfe, (byte) 0xcc, (byte) 0xe1, (byte) 0x3d, (byte) 0xb7,
            (byte) 0x16, (byte) 0xb6, (byte) 0x14, (byte) 0xc2, (byte) 0x28, (byte) 0xfb, (byte) 0x2c, (byte) 0x05,
            (byte) 0x2b, (byte) 0x67, (byte) 0x9a, (byte) 0x76, (byte) 0x2a, (byte) 0xbe, (byte) 0x04, (byte) 0xc3,
            (byte) 0xaa, (byte) 0x44, (byte) 0x13, (byte) 0x26, (byte) 0x49, (byte) 0x86, (byte) 0x06, (byte) 0x99,
            (byte) 0x9c, (byte) 0x42, (byte) 0x50, (byte) 0xf4, (byte) 0x91, (byte) 0xef, (byte) 0x98, (byte) 0x7a,
            (byte) 0x33, (byte) 0x54, (byte) 0x0b, (byte) 0x43, (byte) 0xed, (byte) 0xcf, (byte) 0xac, (byte) 0x62,
            (byte) 0xe4, (byte) 0xb3, (byte) 0x1c, (byte) 0xa9, (byte) 0xc9, (byte) 0x08, (byte) 0xe8, (byte) 0x95,
            (byte) 0x80, (byte) 0xdf, (byte) 0x94, (byte) 0xfa, (byte) 0x75, (byte) 0x8f, (byte) 0x3f, (byte) 0xa6,
            (byte) 0x47, (byte) 0x07, (byte) 0xa7, (byte) 0xfc, (byte) 0xf3, (byte) 0x73, (byte) 0x17, (byte) 0xba,
            (byte) 0x83, (byte) 0x59, (byte) 0x3c, (byte) 0x19, (byte) 0xe6, (byte) 0x85, (byte) 0x4f, (byte) 0xa8,
            (byte) 0x68, (byte) 0x6b, (byte) 0x81, (byte) 0xb2, (byte) 0x71, (byte) 0x64, (byte) 0xda, (byte) 0x8b,
            (byte) 0xf8, (byte) 0xeb, (byte) 0x0f, (byte) 0x4b, (byte) 0x70, (byte) 0x56, (byte) 0x9d, (byte) 0x35,
            (byte) 0x1e, (byte) 0x24, (byte) 0x0e, (byte) 0x5e, (byte) 0x63, (byte) 0x58, (byte) 0xd1, (byte) 0xa2,
            (byte) 0x25, (byte) 0x22, (byte) 0x7c, (byte) 0x3b, (byte) 0x01, (byte) 0x21, (byte) 0x78, (byte) 0x87,
            (byte) 0xd4, (byte) 0x00, (byte) 0x46, (byte) 0x57, (byte) 0x9f, (byte) 0xd3, (byte) 0x27, (byte) 0x52,
            (byte) 0x4c, (byte) 0x36, (byte) 0x02, (byte) 0xe7, (byte) 0xa0, (byte) 0xc4, (byte) 0xc8, (byte) 0x9e,
            (byte) 0xea, (byte) 0xbf, (byte) 0x8a, (byte) 0xd2, (byte) 0x40, (byte) 0xc7, (byte) 0x38, (byte) 0xb5,
            (byte) 0xa3, (byte) 0xf7, (byte) 0xf2, (byte) 0xce, (byte) 0xf9, (byte) 0x61, (byte) 0x15, (byte) 0xa1,
            (byte) 0xe0, (byte) 0xae, (byte) 0x5d, (byte) 0xa4, (byte) 0x9b, (byte) 0x34, (byte) 0x1a, (byte) 0x55,
            (byte) 0xad, (byte) 0x93, (byte) 0x32, (byte) 0x30, (byte) 0xf5, (byte) 0x8c, (byte) 0xb1, (byte) 0xe3,
            (byte) 0x1d, (byte) 0xf6, (byte) 0xe2, (byte) 0x2e, (byte) 0x82, (byte) 0x66, (byte) 0xca, (byte) 0x60,
            (byte) 0xc0, (byte) 0x29, (byte) 0x23, (byte) 0xab, (byte) 0x0d, (byte) 0x53, (byte) 0x4e, (byte) 0x6f,
            (byte) 0xd5, (byte) 0xdb, (byte) 0x37, (byte) 0x45, (byte) 0xde, (byte) 0xfd, (byte) 0x8e, (byte) 0x2f,
            (byte) 0x03, (byte) 0xff, (byte) 0x6a, (byte) 0x72, (byte) 0x6d, (byte) 0x6c, (byte) 0x5b, (byte) 0x51,
            (byte) 0x8d, (byte) 0x1b, (byte) 0xaf, (byte) 0x92, (byte) 0xbb, (byte) 0xdd, (byte) 0xbc, (byte) 0x7f,
            (byte) 0x11, (byte) 0xd9, (byte) 0x5c, (byte) 0x41, (byte) 0x1f, (byte) 0x10, (byte) 0x5a, (byte) 0xd8,
            (byte) 0x0a, (byte) 0xc1, (byte) 0x31, (byte) 0x88, (byte) 0xa5, (byte) 0xcd, (byte) 0x7b, (byte) 0xbd,
            (byte) 0x2d, (byte) 0x74, (byte) 0xd0, (byte) 0x12, (byte) 0xb8, (byte) 0xe5, (byte) 0xb4, (byte) 0xb0,
            (byte) 0x89, (byte) 0x69, (byte) 0x97, (byte) 0x4a, (byte) 0x0c, (byte) 0x96, (byte) 0x77, (byte) 0x7e,
            (byte) 0x65, (byte) 0xb9, (byte) 0xf1, (byte) 0x09, (byte) 0xc5, (byte) 0x6e, (byte) 0xc6, (byte) 0x84,
            (byte) 0x18, (byte) 0xf0, (byte) 0x7d, (byte) 0xec, (byte) 0x3a, (byte) 0xdc, (byte) 0x4d, (byte) 0x20,
            (byte) 0x79, (byte) 0xee, (byte) 0x5f, (byte) 0x3e, (byte) 0xd7, (byte) 0xcb, (byte) 0x39, (byte) 0x48
    };
    /**
     * Four fixed words XORed into the key words before key expansion.
     */
    private static final long[] FK = {0xa3b1bac6L, 0x56aa3350L, 0x677d9197L, 0xb27022dcL};

    /**
     * Builds round constant i from four bytes, most significant first, each byte being (4i+j)*7
     * mod 256. For example, i=0 gives bytes 0, 7, 14 and 21, which is 0x00070e15, and i=1 gives
     * 0x1c232a31.
     */
    private static long ck(int i) {
        long v = 0;
        for (int j = 0; j < 4; j++) {
            v = (v << 8) | (((4 * i + j) * 7) & 0xff);
        }
        return v;
    }

    /**
     * Rotates the low 32 bits of x left by n. The mask drops bits shifted past bit 31, so results
     * stay within 32 bits and are never sign-extended.
     */
    private static long rotl(long x, int n) {
        return ((x << n) | (x >>> (32 - n))) & 0xffffffffL;
    }

    /**
     * Runs each of the four bytes of a through SBOX, keeping each byte in its position. The & 0xff
     * turns the signed table byte into 0..255.
     */
    private static long tau(long a) {
        long b = 0;
        for (int i = 3; i >= 0; i--) {
            b = (b << 8) | (SBOX[(int) (a >>> (8 * i)) & 0xff] & 0xff);
        }
        return b;
    }

    /**
     * One cipher round: substitution followed by the linear mix with rotations 2, 10, 18 and 24,
     * XORed into x0 to give the next word.
     */
    private static long round(long x0, long x1, long x2, long x3, long rk) {
        long b = tau(x1 ^ x2 ^ x3 ^ rk);
        return x0 ^ b ^ rotl(b, 2) ^ rotl(b, 10) ^ rotl(b, 18) ^ rotl(b, 24);
    }

    /**
     * Reads four bytes big-endian into an unsigned 32-bit value.
     */
    private static long word(byte[] in, int off) {
        return ((in[off] & 0xffL) << 24) | ((in[off + 1] & 0xffL) << 16) | ((in[off + 2] & 0xffL) << 8) | (in[off + 3] & 0xffL);
    }

    private static void putWord(long v, byte[] out, int off) {
        out[off] = (byte) (v >>> 24);
        out[off + 1] = (byte) (v >>> 16);
        out[off + 2] = (byte) (v >>> 8);
        out[off + 3] = (byte) v;
    }

    /**
     * key is 16 bytes. Decryption uses the round keys in reverse order.
     */
    public void setKey(SM4_Context ctx, byte[] key) {
        // Index 0..3 holds the masked key words, and index i+4 holds round key i. A key shorter
        // than 16 bytes throws ArrayIndexOutOfBoundsException.
        long[] k = new long[36];
        for (int i = 0; i < 4; i++) {
            k[i] = word(key, 4 * i) ^ FK[i];
        }
        for (int i = 0; i < 32; i++) {
            long b = tau(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ ck(i));
            // Key expansion uses rotations 13 and 23, unlike the 2/10/18/24 used when processing
            // data.
            k[i + 4] = k[i] ^ b ^ rotl(b, 13) ^ rotl(b, 23);
            // ctx.roundKeys must hold 32 entries. Storing decryption keys at 31-i is the only
            // thing that makes the shared round loop undo encryption.
            ctx.roundKeys[ctx.isEncrypt ? i : 31 - i] = k[i + 4];
        }
    }

    /**
     * Always writes to out from offset 0, so the caller copies each block before reusing the
     * buffer.
     */
    private void cryptBlock(long[] rk, byte[] in, int off, byte[] out) {
        long[] x = new long[36];
        for (int i = 0; i < 4; i++) {
            x[i] = word(in, off + 4 * i);
        }
        for (int i = 0; i < 32; i++) {
            x[i + 4] = round(x[i], x[i + 1], x[i + 2], x[i + 3], rk[i]);
        }
        for (int i = 0; i < 4; i++) {
            // The output is the last four words in reverse order: x[35], x[34], x[33], x[32].
            putWord(x[35 - i], out, 4 * i);
        }
    }

    /**
     * Encrypting pads to whole 16-byte blocks first; decrypting removes that padding.
     */
    public byte[] crypt(SM4_Context ctx, byte[] input) {
        byte[] data = input;
        if (ctx.isEncrypt) {
            // pad is always between 1 and 16. For example, 20 bytes get 12 bytes of value 12 and
            // become 32, while exactly 16 bytes get a full extra block of 16s. Empty input becomes
            // one block.
            int pad = 16 - input.length % 16;
            data = new byte[input.length + pad];
            System.arraycopy(input, 0, data, 0, input.length);
            for (int i = input.length; i < data.length; i++) {
                data[i] = (byte) pad;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[16];
        // Trailing bytes that do not fill a whole block are skipped, which can only happen when
        // decrypting.
        for (int off = 0; off + 16 <= data.length; off += 16) {
            cryptBlock(ctx.roundKeys, data, off, block);
            out.write(block, 0, 16);
        }
        byte[] result = out.toByteArray();
        if (!ctx.isEncrypt && result.length > 0) {
            // Only the last byte is read as the pad length; a value outside 1..16 returns the
            // decrypted bytes unchanged.
            int pad = result[result.length - 1] & 0xff;
            if (pad > 0 && pad <= 16) {
                byte[] unpadded = new byte[result.length - pad];
                System.arraycopy(result, 0, unpadded, 0, unpadded.length);
                result = unpadded;
            }
        }
        return result;
    }
}
