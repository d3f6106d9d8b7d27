/*
 * Turns a plain string into text that can go into a request parameter. Each call rebuilds the key
 * from the constant, encrypts the string's UTF-8 bytes as a single block and returns the result as
 * one line of Base64. No state is kept between calls.
 */
package com.hb.cloud_phone.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords before they are sent: RSA (PKCS#1 v1.5 padding) with the server's public
 * key, Base64 encoded. Only the server, which holds the private key, can read them.
 */
public final class CryptoHelper {
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoIlBNecQQd7ZVwZJrkZanz8G14gfLvFqnQ4x9TYh31pG"
                    + "hFQpb8dzq0NQfIOiO6aEsct1JRsZz4g/KolahIx/jZj3rpMpVvfx22RYKIRb1ciAdZM+CjO6I1C3bprp4boWypBH"
                    + "z40YHAmRsn9AACT55u4BLepWwyGHDp+1VjeLbCDMapu775e7kpfBHT+YFwoyBh10SUWZHWwORiw7E06gBBrGjna8"
                    + "aWKef0Y9oAOsTtoQ5TLl0+Nc1Cldc88i873C7faJgBzxXyV8bkqS6E8VQyrYN8r7DlvaogBxV+k1zMyGX/IG45he"
                    + "XygTYgiR33/fC6Od5hh+FlQu04hOYvem/wIDAQAB";

    private CryptoHelper() {
    }

    public static String encrypt(String plain) {
        try {
            // The constant is Base64 of an X.509 SubjectPublicKeyInfo, which is why it is decoded
            // and wrapped in X509EncodedKeySpec before KeyFactory can build the key.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // doFinal encrypts one RSA block, so the UTF-8 input may be at most the key's byte
            // length minus 11 bytes of padding. A longer input throws a GeneralSecurityException.
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Every cipher or key failure, including an over-long input, becomes an unchecked
            // exception, so callers such as setSecurityCode have nothing to catch.
            throw new IllegalStateException("RSA is not available", e);
        }
    }
}
