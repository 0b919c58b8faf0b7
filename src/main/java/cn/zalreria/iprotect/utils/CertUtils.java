/*
 * Declares three non-static native methods, named for certificate request building and signing,
 * bound to the shared library.
 */
package cn.zalreria.iprotect.utils;

public class CertUtils {

    static {
        System.loadLibrary(CBuildConfig.libraryName);
    }

    private native byte[] creatNativeRequestInfo(byte[] country, byte[] cn, String alias);

    private native String getNativeBeebSign(String data, int algorithm);

    private native byte[] creatNativeCertSignRequest(byte[] pubKey, byte[] certReqInfo, int algorithm);

}
