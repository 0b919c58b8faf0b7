/*
 * Wraps android.util.Base64 with DEFAULT flags, and malformed input throws
 * IllegalArgumentException.
 */
package com.seldelin.psbc.util;

import android.util.Base64;

/**
 * Base64 解码，文本中的换行被忽略
 */
public class Base64Decoder {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
