/*
 * Encrypts bytes with an RSA public key parsed from Base64 X.509 text. Any checked or runtime
 * failure comes out as IllegalStateException.
 */
package com.galrivo.xc.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding encryption with an X.509 public key given as Base64 text.
 */
public class Rsa {

    public static byte[] encryptByPublicKey(byte[] data, String base64Key) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // With PKCS#1 v1.5 padding, the input can be at most the key size in bytes minus 11,
            // for example 117 bytes for a 1024-bit key. Longer input throws.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
