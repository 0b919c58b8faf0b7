/*
 * Both overloads end in the byte version. The String one encodes the text's UTF-8 bytes first, so
 * non-ASCII text survives a round trip through Base64Decoder.
 */
package com.seldelin.psbc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码（单行，无换行）
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
