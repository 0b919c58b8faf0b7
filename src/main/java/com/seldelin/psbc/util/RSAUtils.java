/*
 * Encrypts byte data with RSA under a public key read from the rsa_public_key string resource. The
 * static initializer decodes the Base64 key material into the PublicKey and PrivateKey fields
 * once, when the class first loads. encryptByPublicKey then splits the input into blocks small
 * enough for PKCS#1 padding and concatenates the resulting ciphertexts.
 */
package com.seldelin.psbc.util;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    // 非对称加密密钥算法
    private static final String KEY_ALGORITHM = "RSA";

    // 单次加密的最大明文长度
    private static final int MAX_ENCRYPT_BLOCK = 117;

    // 公钥
    private static PublicKey publicKey;

    // 私钥
    private static PrivateKey privateKey;


    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFxpfVhq5p3xMUV5+T9DLe78U5\n" +
            "x04nsR9UljRqqToGstlNk8HolpO4WWM0LD5ot9WAoWGPvWUgMXNqYOOE0qCfNzOB\n" +
            "baNghUnJN5EWU4rhugBhhP9357Ksw77C5ySco/BZf+wgWvAFil9vvz5l5f/KRHfF\n" +
            "BztJT+0XuDrb9A0l/QIDAQAB";

    private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";


    static {
        // Both keys load inside one try, so a failure on the public key skips the private key.
        // Errors are only printed, which leaves the fields null, and every later
        // encryptByPublicKey call then fails when the cipher is initialised.
        try {
            // 获取公钥: the setting names the key of the backend in use (PUBLIC_KEY is the production backend's)
            publicKey = loadPublicKey(App.getAppContext().getString(R.string.rsa_public_key));
            // 获取私钥
            privateKey = loadPrivateKey(PRIVATE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Each block holds at most MAX_ENCRYPT_BLOCK = 117 bytes, the 128-byte block of a 1024-bit
        // key less 11 bytes of PKCS#1 padding. For example, 300 bytes go in as 117, 117 and 66 and
        // come out as three ciphertext blocks, 384 bytes for such a key. Empty input skips the
        // loop and returns an empty array.
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                // doFinal resets the cipher after each block, so one instance serves every
                // segment.
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count rather than advanced by the last
            // length.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }

    /**
     * 从Base64编码的X509数据还原公钥
     *
     * @param publicKey 公钥
     * @return 公钥对象
     * @throws Exception 算法不存在或公钥非法
     */
    private static PublicKey loadPublicKey(String publicKey) throws Exception {
        // Any failure is rethrown as a plain Exception with a short message, and the original
        // cause is not attached.
        try {
            byte[] buffer = Base64Decoder.decode(publicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 从Base64编码的PKCS8数据还原私钥
     *
     * @param privateKey 私钥
     * @return 私钥对象
     * @throws Exception 算法不存在或私钥非法
     */
    private static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        try {
            byte[] buffer = Base64Decoder.decode(privateKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }
}
