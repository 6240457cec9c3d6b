/*
 * Optionally encrypts strings with AES-GCM, behind an experiment flag. encrypt checks the flag and
 * fetches the key from EncryptionKeyProvider. A second flag picks a per-thread or a fresh Cipher,
 * and the result is Base64 of a marker prefix, the IV and the ciphertext. Any failure is reported
 * and returned as a failed Result.
 */
package com.yandex.passport.internal.usecase

import android.util.Base64
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.report.reporters.ThrowableEventReporter
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKey

internal class PassportEncryptor(
    private val getSecretsUseCase: EncryptionKeyProvider,
    private val flagRepository: ExperimentFlagResolver,
    private val encryptReporter: ThrowableEventReporter
) {

    /**
     * Builds one Cipher per thread on first get, so each thread reuses its own instance across
     * calls.
     */
    private val cipherThreadLocal = ThreadLocal.withInitial { createCipher() }

    private fun createCipher(): Cipher = Cipher.getInstance("AES/GCM/NoPadding")

    private fun encryptWithNewCipher(source: ByteArray, secretKey: SecretKey): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Initialising for encryption with no parameters lets the provider generate a random IV,
        // which is read back below so decryption can recover it.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted = cipher.doFinal(source)

        // The layout is marker bytes, then the IV, then the GCM output, which holds the ciphertext
        // followed by its authentication tag.
        val output = ByteArrayOutputStream().apply {
            write("PASSPORT_ENCRYPTED:".toByteArray(EncryptionKeyProvider.CHARSET))
            write(cipher.iv)
            write(encrypted)
        }
        return output.toByteArray()
    }

    private fun encryptWithThreadCipher(source: ByteArray, secretKey: SecretKey): ByteArray {
        val threadCipher = cipherThreadLocal.get() ?: Cipher.getInstance("AES/GCM/NoPadding")

        // Cipher is not thread safe
        return synchronized(threadCipher) {
            // Re-initialising before every doFinal gives each message a fresh IV, since GCM
            // refuses to reuse a key and IV pair.
            threadCipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encrypted = threadCipher.doFinal(source)

            val output = ByteArrayOutputStream().apply {
                write("PASSPORT_ENCRYPTED:".toByteArray(EncryptionKeyProvider.CHARSET))
                write(threadCipher.iv)
                write(encrypted)
            }
            output.toByteArray()
        }
    }

    private fun encodeBase64(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    /**
     * Null stays null, and with encryption disabled the input comes back unchanged. Otherwise the
     * result is the Base64 text of the encrypted bytes, or a failure if the key lookup or the
     * cipher throws.
     */
    fun encrypt(value: String?): Result<String?> = runCatching {
        value
            ?.takeIf { flagRepository.getValue(AnnouncingFlag.encryptionEnabled) }
            ?.toByteArray(EncryptionKeyProvider.CHARSET)
            ?.let { bytes ->
                val key = getSecretsUseCase.getSecretKeySafely().getOrThrow()

                val shouldUseThreadLocalCipher = flagRepository.getValue(AnnouncingFlag.useThreadLocalCipher)
                val encrypted = if (shouldUseThreadLocalCipher) {
                    encryptWithThreadCipher(source = bytes, secretKey = key)
                } else {
                    encryptWithNewCipher(source = bytes, secretKey = key)
                }

                encodeBase64(encrypted)
            }
            ?: value
    }.also { result ->
        result.exceptionOrNull()?.let { throwable -> encryptReporter.reportEncryptError(throwable) }
    }
}
