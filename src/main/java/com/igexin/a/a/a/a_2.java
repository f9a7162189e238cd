/*
 * Both public methods go through the private a, which hashes the key text with SHA-256 into a
 * 32-byte AES-256 key. b draws a fresh random IV for each call, so the same data and key give
 * different output each time. a takes the IV back from the first 16 bytes and decrypts only the
 * bytes after them. Its output is therefore only useful for data that b made under the same key
 * text.
 */
package com.igexin.a.a.a;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config store's cipher: AES/CBC under the SHA-256 of the text key, the random IV ahead of the
 * cipher text.
 */
public class a_2
{
    private static final int IV_LENGTH = 16;

    // encrypts
    public static byte[] b(byte[] data, String key)
    {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] encrypted = a(Cipher.ENCRYPT_MODE, key, iv, data, 0);
        // copyOf grows the IV array to the full length, and then the cipher text fills it from
        // offset 16; for example, 20 data bytes pad to 32, giving 48 bytes in all.
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return result;
    }

    // decrypts what b made with the same key
    public static byte[] a(byte[] data, String key)
    {
        return a(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_LENGTH), data, IV_LENGTH);
    }

    private static byte[] a(int mode, String key, byte[] iv, byte[] data, int offset)
    {
        try
        {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data, offset, data.length - offset);
        }
        catch (GeneralSecurityException e)
        {
            // Any crypto failure, such as a padding failure from a wrong key, surfaces as an
            // unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
