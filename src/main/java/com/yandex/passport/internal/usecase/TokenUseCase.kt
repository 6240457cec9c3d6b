/*
 * Turns stored values back into plaintext. decrypt() Base64-decodes the input and checks for the
 * marker prefix and enough room for the IV. It then runs AES-GCM with the key from
 * EncryptionKeyProvider. A flag chooses between one Cipher cached per thread and a new Cipher for
 * each call. Any exception, including a failure to get the key, ends up in the returned Result and
 * is reported as a decrypt error.
 */
package com.yandex.passport.internal.usecase

import android.util.Base64
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.report.reporters.ThrowableEventReporter
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * The reverse of [PassportEncryptor]: a value stored as Base64 of the "PASSPORT_ENCRYPTED:" prefix,
 * the IV and the GCM ciphertext is decrypted with the same key; any other value was stored as
 * plaintext and comes back unchanged.
 */
internal class TokenUseCase(
    private val getSecretsUseCase: EncryptionKeyProvider,
    private val encryptReporter: ThrowableEventReporter,
    private val flagRepository: ExperimentFlagResolver
) {

    private val cipherThreadLocal = ThreadLocal.withInitial { Cipher.getInstance(TRANSFORMATION) }

    fun decrypt(value: String?): Result<String?> = runCatching {
        // A null value, or one that is not valid Base64, comes back as it is and is treated as
        // plaintext.
        val bytes = value?.let { decodeBase64(it) } ?: return@runCatching value
        val prefix = PREFIX.toByteArray(EncryptionKeyProvider.CHARSET)
        // Input too short to hold the prefix plus the 12-byte IV, or input that does not start
        // with the prefix, is plaintext. For example, if the prefix encodes to 19 bytes, any
        // decoded value under 31 bytes comes back unchanged.
        if (bytes.size < prefix.size + IV_SIZE || !bytes.copyOfRange(0, prefix.size).contentEquals(prefix)) {
            return@runCatching value
        }
        val key = getSecretsUseCase.getSecretKeySafely().getOrThrow()
        // The IV is the 12 bytes right after the prefix. GCM reads the 128-bit tag from the end of
        // the ciphertext that follows.
        val spec = GCMParameterSpec(TAG_BITS, bytes, prefix.size, IV_SIZE)
        val offset = prefix.size + IV_SIZE
        val decrypted = if (flagRepository.getValue(AnnouncingFlag.useThreadLocalCipher)) {
            val cipher = cipherThreadLocal.get() ?: Cipher.getInstance(TRANSFORMATION)
            // init resets the Cipher's state, so init and doFinal run under one lock on the same
            // instance and no other call can slip between them.
            synchronized(cipher) {
                cipher.init(Cipher.DECRYPT_MODE, key, spec)
                cipher.doFinal(bytes, offset, bytes.size - offset)
            }
        } else {
            Cipher.getInstance(TRANSFORMATION).run {
                init(Cipher.DECRYPT_MODE, key, spec)
                doFinal(bytes, offset, bytes.size - offset)
            }
        }
        String(decrypted, EncryptionKeyProvider.CHARSET)
    }.onFailure { encryptReporter.reportDecryptError(it) }

    private fun decodeBase64(value: String): ByteArray? =
        try {
            Base64.decode(value, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            null
        }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val PREFIX = "PASSPORT_ENCRYPTED:"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
