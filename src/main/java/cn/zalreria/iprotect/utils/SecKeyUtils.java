/*
 * Declares private static native routines, named for secure-key setup, generation, listing,
 * removal, ciphering and SHA1, all bound to the library named in CBuildConfig. None of them is
 * called from Java code in this class.
 */
package cn.zalreria.iprotect.utils;

import android.content.Context;

public class SecKeyUtils {

    static {
        // System.loadLibrary loads a given library only once per class loader, so running this
        // from several utility classes loads it only once.
        System.loadLibrary(CBuildConfig.libraryName);
    }

    /**
     * 执行 SecKeyUtils 初始化
     */
    private native static void initNativeSecKeyUtils(Context context, String xPath);

    /**
     * 获取上次错误码
     */
    private native static int nativeLastError();

    /**
     * 生成密钥
     */
    private native static int generateNativeSecKey(String keyAlias);

    /**
     * 获取所有密钥别名
     */
    private native static String[] getNativeAllSecKeyAlias();

    /**
     * 获取密钥数量
     */
    private native static int getNativeSecKeyNumber();

    /**
     * 移除密钥
     */
    private native static void removeNativeSecKey(String keyAlias);

    private native static String getNativeCipheredSecKey(String content, String keyAlias, String key, String mode, String iv);

    /**
     * 计算 SHA1 值
     */
    private native static String nativeSHA1(String keyAlias, String key, String data);

    /**
     * 计算SHA1并将密钥加密
     */
    private native static String nativeSHA1WithCiphered(String keyAlias, String key, String time, String data1, String data2, String data3);
}
