/*
 * Wraps an RSA public key parsed from Base64 text and encrypts strings with it, returning URL-safe
 * Base64 with no padding and no line breaks. Failures while parsing or encrypting are rethrown as
 * unchecked exceptions carrying the original cause.
 */
package com.brilaria.yumi.apps.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a partner's public key (Base64 X.509, as passed in a link), giving
 * URL-safe Base64 text to put in a link.
 */
public class SignAndRsa {

    private final PublicKey publicKey;

    private SignAndRsa(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public static SignAndRsa withPublicKey(String base64Key) {
        try {
            // Maps the URL-safe alphabet back to the standard one, so keys written in either form
            // decode.
            String standard = base64Key.trim().replace('-', '+').replace('_', '/');
            byte[] der = Base64.decode(standard, Base64.DEFAULT);
            return new SignAndRsa(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der)));
        } catch (Exception e) {
            throw new IllegalArgumentException("bad RSA public key", e);
        }
    }

    /** RSA/ECB/PKCS1Padding of the UTF-8 text. */
    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11: a 2048-bit
            // key takes at most 245 UTF-8 bytes, and longer text makes doFinal throw, which
            // surfaces as IllegalStateException.
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
