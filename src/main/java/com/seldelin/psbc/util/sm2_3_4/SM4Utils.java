/*
 * Encrypts text with SM4 using a key given either as hex or as raw string bytes. encrypt builds an
 * encrypting SM4_Context, lets SM4.setKey fill it from the key, and encrypts the text's GBK bytes.
 * It then turns the output into a string with Util.encodeBytes and strips all whitespace from it.
 */
package com.seldelin.psbc.util.sm2_3_4;

import com.seldelin.psbc.widget.gridpasswordview.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SM4Utils {
    public String result = "";
    private String text = "";
    public boolean hexInput = false;

    public SM4Utils() {
    }

    public String encrypt(String text, String key, boolean hexInput) {
        try {
            SM4_Context context = new SM4_Context();
            context.isEncrypt = true;
            context.mode = 1;
            byte[] sk = null;
            if (hexInput) {
                sk = Util.hexToBytes(key);
            } else {
                sk = key.getBytes();
            }
            SM4 sm4 = new SM4();
            sm4.setKey(context, sk);
            // The text is encoded as GBK, so the same charset must be used when decrypting. A
            // non-hex key uses the platform default charset.
            byte[] srs = text.getBytes("GBK");
            String encStr = Util.encodeBytes(sm4.crypt(context, srs));
            if (encStr != null && encStr.trim().length() > 0) {
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(encStr);
                encStr = m.replaceAll("");
            }

            return encStr;
        } catch (Exception e) {
            // Any exception is printed and turned into a null return.
            e.printStackTrace();
            return null;
        }
    }

}
