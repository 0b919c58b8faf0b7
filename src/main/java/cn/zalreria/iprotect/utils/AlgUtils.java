/*
 * Declares native routines, named for SM2/SM4, RPC, HMAC, SM3, signing, key storage and 3DES, all
 * bound to the shared library loaded when the class initializes. Every routine except
 * getCipherText is private, and getCipherText is the only Java code here that calls into the
 * library. Most routines return an int and take a StringBuffer as their last parameter.
 */
package cn.zalreria.iprotect.utils;

import android.content.Context;

public class AlgUtils {

    static {
        // Runs once when the class initializes, so the library is loaded before any native call;
        // if it cannot be found, System.loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails.
        System.loadLibrary(CBuildConfig.libraryName);
    }

    private native static int getNativeCiphertext(String algorithm,
                                                  String keyAlias, String key, String mode, StringBuffer ciphertext);

    // -------- 国密2, 4 --------

    private native static int getNativeEncryptSM2(String publicKey, String data,
                                                  StringBuffer ciphertext);

    private native static int getNativeDecryptSM2(String privateKey, String ciphertext,
                                                  StringBuffer data);

    private native static int getNativeEncryptSM4(String key, String data,
                                                  StringBuffer ciphertext);

    private native static int getNativeDecryptSM4(String key, String ciphertext,
                                                  StringBuffer data);

    // -------- RPC --------

    private native static int getNativeRPCEncrypt(String key, String data, String macAddress,
                                                  StringBuffer ciphertext);

    private native static int getNativeRPCDecrypt(String key, String ciphertext,
                                                  StringBuffer data);

    // -------- HMAC SM3 --------

    private native static String getNativeHMAC(boolean isHex, String macKey, String data, String alg);

    private native static String getNativeSM3(byte[] data);

    // ---------- 签名与验签 --------
    private native static String getNativeSign(boolean isSM2, String alias, byte[] data);

    private native static boolean getNativeVerify(boolean isSM2, String cert, byte[] data, String alias);

    private native static int saveNativeKeyInfo(Context context, String alias, String data);

    private native static int readNativeKeyInfo(Context context, String alias, StringBuffer data);

    private native static String getNative3DES(boolean encrypt, String content);

    /**
     * Forwards its six arguments unchanged and in the same order to the native routine declared
     * below, and returns that routine's int result as is; the native side receives the values by
     * position.
     */
    public static int getCipherText(String algorithm, String keyAlias, String key, String secKey, String data, StringBuffer ciphertext) {
        return getNativeCipherText(algorithm, keyAlias, key, secKey, data, ciphertext);
    }

    private static native int getNativeCipherText(String algorithm, String content, String key, String alias, String iv, StringBuffer ciphertext);
}
