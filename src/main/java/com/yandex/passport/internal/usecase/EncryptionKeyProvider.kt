/*
 * Supplies an AES-256 key held in the Android Keystore for GCM encryption and decryption.
 * getSecretKeySafely calls getCachedKey, which returns the key kept in aesSecretKey or, on first
 * use, calls getOrCreateKey. That method loads the keystore entry under the fixed alias,
 * generating the key first if the alias is absent. Failures are reported and returned as a failed
 * Result rather than thrown.
 */
package com.yandex.passport.internal.usecase

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.yandex.passport.internal.report.reporters.ThrowableEventReporter
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

internal class EncryptionKeyProvider(
    private val encryptReporter: ThrowableEventReporter
) {
    companion object {
        private const val KEY_STORE_ALIAS = "_passport_security_master_key_"
        val CHARSET: Charset = Charsets.UTF_8
        private const val KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private const val KEY_STORE_PROVIDER = "AndroidKeyStore"
    }
    private var aesSecretKey: SecretKey? = null

    private val keySpec = KeyGenParameterSpec.Builder(
        KEY_STORE_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    private fun generateKey(keySpec: KeyGenParameterSpec) {
        val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM, KEY_STORE_PROVIDER)
        keyGenerator.init(keySpec)
        keyGenerator.generateKey()
    }


    private fun getOrCreateKey(keySpec: KeyGenParameterSpec): SecretKey {
        val keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER)
        // The AndroidKeyStore has to be loaded, here with a null parameter, before its entries can
        // be read.
        keyStore.load(null)

        if (keyStore.containsAlias(keySpec.keystoreAlias)) {
            val secretKeyEntry = keyStore.getEntry(keySpec.keystoreAlias, null)
                    as KeyStore.SecretKeyEntry
            return secretKeyEntry.secretKey
        }

        // generateKey saves the new key under the alias inside the keystore, so the key is read
        // back through getEntry, not taken from the generator.
        generateKey(keySpec)

        val secretKeyEntry = keyStore.getEntry(keySpec.keystoreAlias, null)
                as KeyStore.SecretKeyEntry
        return secretKeyEntry.secretKey
    }

    private fun getCachedKey(): SecretKey {
        return aesSecretKey ?: getOrCreateKey(keySpec).also { aesSecretKey = it }
    }

    fun getSecretKeySafely(): Result<SecretKey> {
        return runCatching {
            getCachedKey()
        }.onFailure {
            // The error is reported and also kept in the returned Result; because nothing was
            // cached, the next call tries again.
            encryptReporter.reportSecretsError(it)
        }
    }
}
