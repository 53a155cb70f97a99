// Stand-in for AESObfuscator of Google's Play licensing library, which can't be had here (see
// LicenseChecker in this folder): AES-encrypts stored values with a key made from the salt, the
// application id and the device id.
package com.google.android.vending.licensing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESObfuscator {
    private final SecretKeySpec secretKey;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            // The key is the first 16 bytes of one SHA-256 hash, not the library's PBKDF2
            // derivation, so stored values differ from the library's.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            digest.update((applicationId + deviceId).getBytes(StandardCharsets.UTF_8));
            secretKey = new SecretKeySpec(digest.digest(), 0, 16, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value stored under key, bound to that key so it can't be moved to another. */
    String obfuscate(String original, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return Base64.encodeToString(cipher.doFinal((key + original).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
