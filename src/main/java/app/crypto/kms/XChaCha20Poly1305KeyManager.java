/*
 * Supplies, through r_2.q registration, a manager for K_2 keys: the key factory from e makes a K_2
 * holding 32 bytes from u_2.c(32) and version getVersion(), g parses serialized keys, i passes
 * them to validateKey, and the primitive factory wraps the key bytes in a new y_2. f reports the
 * material as SYMMETRIC. Creation, parsing and validation are separate calls, and only validateKey
 * enforces the 32-byte length.
 */
package app.crypto.kms;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import g6.r_2;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import n6.K_2;
import n6.L_2;

import o6.u_2;
import o6.w_2;
import o6.y_2;

/**
 * Key manager for the type url "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key"; it
 * creates {@link g6.a_2} primitives from 32-byte keys.
 */
public class XChaCha20Poly1305KeyManager extends g6.h_2 {

    /**
     * Package-private; register is the entry point from other packages.
     */
    XChaCha20Poly1305KeyManager() {
        super(
                K_2.class,
                new g6.h_2.b_2(g6.a_2.class) {
                    @Override
                    public Object a(Object key) throws InvalidKeyException {
                        return createAead((K_2) key);
                    }

                    public g6.a_2 createAead(K_2 key) throws InvalidKeyException {
                        // The raw bytes of key.N() go to y_2 without a length check here; the
                        // 32-byte rule lives in validateKey.
                        return new y_2(key.N().w());
                    }
                });
    }

    /**
     * Registers a {@link XChaCha20Poly1305KeyManager} instance with {@link r_2} and using the {@code
     * newKeyAllowed} policy.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        r_2.q(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public g6.h_2.a_2 e() {
        return new g6.h_2.a_2(L_2.class) {
            @Override
            public Object a(MessageLite format) {
                return createKey((L_2) format);
            }

            @Override
            public void d(MessageLite format) {
                validateFormat((L_2) format);
            }

            public K_2 createKey(L_2 format) {
                // The L_2 format argument is ignored; every key gets version 0 and a 32-byte
                // value, matching the size validateKey demands.
                return (K_2) K_2.P().v(XChaCha20Poly1305KeyManager.this.getVersion()).u(ByteString.j(u_2.c(32))).l();
            }

            @Override
            public L_2 c(ByteString byteString) throws InvalidProtocolBufferException {
                return L_2.L(byteString, ExtensionRegistryLite.b());
            }

            public void validateFormat(L_2 format) {}
        };
    }

    @Override
    public n6.y_2.c_2 f() {
        return n6.y_2.c_2.SYMMETRIC;
    }

    @Override
    public void i(MessageLite key) throws GeneralSecurityException {
        validateKey((K_2) key);
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public K_2 g(ByteString byteString) throws InvalidProtocolBufferException {
        return K_2.Q(byteString, ExtensionRegistryLite.b());
    }

    public void validateKey(K_2 key) throws GeneralSecurityException {
        w_2.c(key.O(), getVersion());
        // A 16- or 64-byte key fails here even with an accepted version; only exactly 32 bytes
        // passes, and only after the version check has run.
        if (key.N().size() != 32) {
            throw new GeneralSecurityException("invalid " + "XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
