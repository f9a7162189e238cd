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
    public static byte[] b(byte[] paramArrayOfByte, String paramString)
    {
        byte[] arrayOfByte1 = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(arrayOfByte1);
        byte[] arrayOfByte2 = a(Cipher.ENCRYPT_MODE, paramString, arrayOfByte1, paramArrayOfByte, 0);
        byte[] arrayOfByte3 = Arrays.copyOf(arrayOfByte1, IV_LENGTH + arrayOfByte2.length);
        System.arraycopy(arrayOfByte2, 0, arrayOfByte3, IV_LENGTH, arrayOfByte2.length);
        return arrayOfByte3;
    }

    // decrypts what b made with the same key
    public static byte[] a(byte[] paramArrayOfByte, String paramString)
    {
        return a(Cipher.DECRYPT_MODE, paramString, Arrays.copyOf(paramArrayOfByte, IV_LENGTH), paramArrayOfByte, IV_LENGTH);
    }

    private static byte[] a(int paramInt1, String paramString, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt2)
    {
        try
        {
            byte[] arrayOfByte = MessageDigest.getInstance("SHA-256").digest(paramString.getBytes(StandardCharsets.UTF_8));
            Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            localCipher.init(paramInt1, new SecretKeySpec(arrayOfByte, "AES"), new IvParameterSpec(paramArrayOfByte1));
            return localCipher.doFinal(paramArrayOfByte2, paramInt2, paramArrayOfByte2.length - paramInt2);
        }
        catch (GeneralSecurityException localGeneralSecurityException)
        {
            throw new IllegalArgumentException(localGeneralSecurityException);
        }
    }
}
