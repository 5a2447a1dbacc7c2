/*
 * Turns a key, such as a download address, into a fixed file name by MD5-hashing its UTF-8 bytes.
 */
package com.velbevel.NetEducation.yuhan.download;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names cached downloads after their address.
 */
public class Md5Tool {

    /** The MD5 of key as 32 lower-case hex digits. */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, e.g. 10 gives 0a and -1 (255 after masking)
                // gives ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback when MD5 is unavailable: the key's decimal hash code, which can be
            // negative.
            return String.valueOf(key.hashCode());
        }
    }
}
