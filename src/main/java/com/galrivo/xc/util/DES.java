/*
 * Encrypts UTF-8 text to Base64 text and decrypts it back. Both public methods get a freshly
 * initialised Cipher from the cipher helper, so no state is shared between calls, and text can
 * only be decrypted with the same key string that encrypted it.
 */
package com.galrivo.xc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding with the first 8 key bytes as both key and IV; cipher text is Base64.
 */
public class DES {

    public static String encryptDES(String key, String plain) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decryptDES(String key, String encrypted) throws Exception {
        // This undoes encryptDES in reverse order: Base64 decode, then decrypt, then UTF-8 decode.
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // The key must encode to at least 8 UTF-8 bytes, or DESKeySpec and IvParameterSpec throw.
        // Bytes past the eighth are ignored.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes, 0, 8));
        return cipher;
    }
}
