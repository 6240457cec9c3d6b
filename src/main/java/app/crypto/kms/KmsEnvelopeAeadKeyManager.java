package app.crypto.kms;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import g6.n_2;
import g6.r_2;

import java.security.GeneralSecurityException;

import n6.G_2;
import n6.H_2;
import n6.y_2;

import o6.w_2;

/**
 * Key manager for the type url "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey".
 *
 * <p>The data encryption key is wrapped with the AEAD of the KMS client registered for the key
 * URI.
 *
 * <p>This key manager generates new {@link EnvelopeAead} instances.
 */
public class KmsEnvelopeAeadKeyManager extends g6.h_2 {
    KmsEnvelopeAeadKeyManager() {
        super(
                G_2.class,
                new g6.h_2.b_2(g6.a_2.class) {
                    @Override
                    public Object a(Object key) throws GeneralSecurityException {
                        return createAead((G_2) key);
                    }

                    public g6.a_2 createAead(G_2 key) throws GeneralSecurityException {
                        // key.N() holds both the KMS key URI (N) and the DEK template (M). The URI
                        // picks the client and names the wrapping key in it.
                        String keyUri = key.N().N();
                        g6.a_2 dekAead = n_2.a(keyUri).b(keyUri);
                        // A new EnvelopeAead is built per call, and the DEK is made inside it on
                        // each encryption, not here.
                        return new EnvelopeAead(key.N().M(), dekAead);
                    }
                });
    }

    /**
     * Registers a {@link KmsEnvelopeAeadKeyManager} instance with {@link r_2} and using the {@code
     * newKeyAllowed} policy.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        r_2.q(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public g6.h_2.a_2 e() {
        return new g6.h_2.a_2(H_2.class) {
            @Override
            public Object a(MessageLite format) {
                return createKey((H_2) format);
            }

            @Override
            public void d(MessageLite format) {
                validateFormat((H_2) format);
            }

            public G_2 createKey(H_2 format) {
                // A new key copies the format unchanged and carries the version from getVersion,
                // so validateKey accepts the keys it creates.
                return (G_2) G_2.P().u(format).v(KmsEnvelopeAeadKeyManager.this.getVersion()).l();
            }

            @Override
            public H_2 c(ByteString byteString) throws InvalidProtocolBufferException {
                return H_2.O(byteString, ExtensionRegistryLite.b());
            }

            // Any format is accepted; nothing is checked before a key is created.
            public void validateFormat(H_2 format) {}
        };
    }

    @Override
    public y_2.c_2 f() {
        // REMOTE because only a URI and a template are stored, with no key bytes, unlike the
        // SYMMETRIC XChaCha20 manager.
        return y_2.c_2.REMOTE;
    }

    @Override
    public void i(MessageLite key) throws GeneralSecurityException {
        validateKey((G_2) key);
    }

    public int getVersion() {
        // Version 0 is stamped on new keys and passed to w_2.c for stored keys; changing it
        // affects both.
        return 0;
    }

    @Override
    public G_2 g(ByteString byteString) throws InvalidProtocolBufferException {
        return G_2.Q(byteString, ExtensionRegistryLite.b());
    }

    /**
     * Checks the version of {@code key}. If it is invalid, it throws a {@code
     * GeneralSecurityException}.
     */
    public void validateKey(G_2 key) throws GeneralSecurityException {
        w_2.c(key.O(), getVersion());
    }
}
