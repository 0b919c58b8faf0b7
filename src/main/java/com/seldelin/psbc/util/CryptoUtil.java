package com.seldelin.psbc.util;

import android.util.Base64;

/**
 * Turns the BytesCodec output of a sensitive field into the string sent to the server.
 * The server treats the value as opaque.
 */
public class CryptoUtil {

    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
