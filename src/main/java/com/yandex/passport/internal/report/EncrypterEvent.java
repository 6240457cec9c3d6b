/*
 * Declares the encrypter failure events as singleton EventPath nodes: an encrypter root with three
 * leaves, for failed encryption, failed decryption and failed secrets. Only failure outcomes are
 * named here. Each leaf passes EncrypterEvent.INSTANCE as its parent, and its private constructor
 * keeps INSTANCE unique.
 */
package com.yandex.passport.internal.report;

public final class EncrypterEvent extends EventPath {
    public static final EncrypterEvent INSTANCE = new EncrypterEvent();

    public static final class DecryptFailed extends EventPath {
        public static final DecryptFailed INSTANCE = new DecryptFailed();

        private DecryptFailed() {
            super(EncrypterEvent.INSTANCE, "decrypt_failed");
        }
    }

    public static final class EncryptFailed extends EventPath {
        public static final EncryptFailed INSTANCE = new EncryptFailed();

        private EncryptFailed() {
            super(EncrypterEvent.INSTANCE, "encrypt_failed");
        }
    }

    public static final class SecretsFailed extends EventPath {
        public static final SecretsFailed INSTANCE = new SecretsFailed();

        private SecretsFailed() {
            super(EncrypterEvent.INSTANCE, "secrets_failed");
        }
    }

    private EncrypterEvent() {
        super(null, "encrypter");
    }
}
