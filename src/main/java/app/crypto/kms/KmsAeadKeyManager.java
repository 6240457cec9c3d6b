/*
 * Registers, through r_2.q, a manager whose primitive factory turns an E_2 key into the g6.a_2
 * returned by n_2.a(uri).b(uri), using the URI stored in the key. The key factory from e parses
 * F_2 formats and copies them into new E_2 keys stamped with getVersion(); g parses serialized
 * keys, and i runs validateKey on them. f reports the key material type as REMOTE.
 */
package app.crypto.kms;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import g6.n_2;
import g6.r_2;

import java.security.GeneralSecurityException;

import n6.E_2;
import n6.F_2;
import n6.y_2;

import o6.w_2;

/**
 * Key manager for the type url "type.googleapis.com/google.crypto.tink.KmsAeadKey".
 *
 * <p>The AEAD primitive is taken from the KMS client that is registered for the key URI.
 */
public class KmsAeadKeyManager extends g6.h_2 {

    /**
     * Package-private, so code outside this package obtains a manager only through register.
     */
    KmsAeadKeyManager() {
        super(
                E_2.class,
                new g6.h_2.b_2(g6.a_2.class) {
                    @Override
                    public Object a(Object key) throws GeneralSecurityException {
                        return createAead((E_2) key);
                    }

                    public g6.a_2 createAead(E_2 key) throws GeneralSecurityException {
                        // The URI read from key.N().M() is passed both to n_2.a and to b on its
                        // result; nothing else in the key is used to build the primitive.
                        String keyUri = key.N().M();
                        return n_2.a(keyUri).b(keyUri);
                    }
                });
    }

    /**
     * Registers a {@link KmsAeadKeyManager} instance with {@link r_2} and using the {@code
     * newKeyAllowed} policy.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        r_2.q(new KmsAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public g6.h_2.a_2 e() {
        return new g6.h_2.a_2(F_2.class) {
            @Override
            public Object a(MessageLite format) {
                return createKey((F_2) format);
            }

            @Override
            public void d(MessageLite format) {
                validateFormat((F_2) format);
            }

            public E_2 createKey(F_2 format) {
                // The format is copied whole into the new key and the version is set to
                // getVersion(), which is 0; no key bytes are produced here.
                return (E_2) E_2.P().u(format).v(KmsAeadKeyManager.this.getVersion()).l();
            }

            @Override
            public F_2 c(ByteString byteString) throws InvalidProtocolBufferException {
                return F_2.N(byteString, ExtensionRegistryLite.b());
            }

            public void validateFormat(F_2 format) {}
        };
    }

    @Override
    public y_2.c_2 f() {
        return y_2.c_2.REMOTE;
    }

    @Override
    public void i(MessageLite key) throws GeneralSecurityException {
        validateKey((E_2) key);
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public E_2 g(ByteString byteString) throws InvalidProtocolBufferException {
        return E_2.Q(byteString, ExtensionRegistryLite.b());
    }

    public void validateKey(E_2 key) throws GeneralSecurityException {
        // key.O() and getVersion() go to w_2.c; any GeneralSecurityException it throws reaches the
        // caller of i unchanged.
        w_2.c(key.O(), getVersion());
    }
}
