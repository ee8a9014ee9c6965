package com.teldadex.abuzabaalwelkhanka.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest for passwords. Callers turn the raw bytes into the stored hex string with
 * new BigInteger(1, digest).toString(16), which drops leading zeros.
 */
public class md5 {

    public static byte[] encryptMD5(byte[] data) {
        try {
            // Every Java platform must provide MD5, so this catch is not expected to run.
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
