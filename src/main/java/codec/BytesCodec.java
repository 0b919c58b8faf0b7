package codec;

import android.util.Base64;

/**
 * First step of the sensitive-field chain (CryptoUtil.encrypt(BytesCodec.encode(bytes))):
 * the raw bytes as Base64 text bytes.
 */
public class BytesCodec {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
