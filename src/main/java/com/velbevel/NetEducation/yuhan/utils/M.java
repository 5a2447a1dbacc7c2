/*
 * Encrypts request JSON and decrypts response payloads with AES, converting between UTF-8 text,
 * cipher bytes and single-line Base64; each call builds a fresh Cipher from the key.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's cipher: AES/ECB/PKCS5Padding keyed with the key's UTF-8 bytes, carried as Base64
 * text. getEncryptData makes the "parameter" field, getDecodeData reads a response's "data".
 */
public class M {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String getEncryptData(String key, String json) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, so callers get a runtime exception instead
            // of an empty result.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String getDecodeData(String key, String data) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decode failed", e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws InvalidKeyException,
        // which reaches callers as IllegalStateException.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
