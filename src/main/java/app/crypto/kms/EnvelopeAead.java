/*
 * Each call to a obtains DEK bytes from remoteKey, wraps them with dekAead, builds a payload
 * primitive from remoteKey.Q() and those bytes, and joins the wrapped key and payload ciphertext
 * with concat; b reverses that layout, unwraps the key with dekAead and rebuilds the same
 * primitive. Both fields are fixed at construction, and the caller's associated data reaches only
 * the payload primitive.
 */
package app.crypto.kms;

import g6.r_2;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import n6.A_2;

/**
 * Implements envelope encryption.
 *
 * <p>The ciphertext is the 4-byte length of the wrapped data encryption key (DEK), the wrapped DEK
 * and then the payload encrypted with the DEK.
 *
 * <pre>
 * where wrapped DEK = dekAead.encrypt(DEK, empty associated data)
 * </pre>
 */
public final class EnvelopeAead implements g6.a_2 {
    private static final byte[] EMPTY_AAD = new byte[0];

    private final A_2 remoteKey;
    private final g6.a_2 dekAead;

    public EnvelopeAead(A_2 remoteKey, g6.a_2 dekAead) {
        this.remoteKey = remoteKey;
        this.dekAead = dekAead;
    }

    private byte[] concat(byte[] header, byte[] payload) {
        // The length prefix is written big-endian, ByteBuffer's default; a 40-byte wrapped key and
        // a 56-byte payload give a 100-byte array.
        return ByteBuffer.allocate(header.length + 4 + payload.length)
                .putInt(header.length)
                .put(header)
                .put(payload)
                .array();
    }

    @Override
    public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] dek = r_2.o(remoteKey).g();

        byte[] wrappedDek = dekAead.a(dek, EMPTY_AAD);

        g6.a_2 dvc = (g6.a_2) r_2.i(remoteKey.Q(), dek, g6.a_2.class);
        return concat(wrappedDek, dvc.a(plaintext, associatedData));
    }

    @Override
    public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
            int dekLen = buffer.getInt();
            // For a 100-byte input, dekLen must lie in 1..96; dekLen 40 leaves 56 payload bytes,
            // while 0 or 97 is rejected before any array is allocated.
            if (dekLen <= 0 || dekLen > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }

            byte[] encryptedDek = new byte[dekLen];
            buffer.get(encryptedDek, 0, dekLen);
            byte[] dvcCiphertext = new byte[buffer.remaining()];
            buffer.get(dvcCiphertext, 0, buffer.remaining());

            byte[] dek = dekAead.b(encryptedDek, EMPTY_AAD);

            g6.a_2 dvc = (g6.a_2) r_2.i(remoteKey.Q(), dek, g6.a_2.class);
            return dvc.b(dvcCiphertext, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
