/*
 * Keeps a persisted list of master tokens awaiting revocation, stored as one JSON string under a
 * single key in EncryptedSharedPreferences. add and remove each read the whole list, change it and
 * write it back, so every change rewrites the full list. When the encrypted preferences cannot be
 * created, reads return an empty list and writes are dropped, and both cases are reported as
 * quarantine empty.
 */
package com.yandex.passport.internal.rotation

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UidSerializer
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class QuarantineMasterTokenStorage(
    context: Context,
    private val reporter: MasterTokenReporter
) {

    /**
     * Alias of an AES256-GCM key in the Android Keystore. It is first evaluated inside the try
     * below, so a failure to create the key also ends in null preferences.
     */
    private val keyAlias by lazy { MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC) }

    /**
     * lazy caches the outcome, including null, so creation is attempted once per instance and a
     * failure is not retried.
     */
    private val encryptedPreferences by lazy {
        try {
            EncryptedSharedPreferences.create(
                QUARANTINE_LIST_PREF_KEY,
                keyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            null
        }
    }

    private val preferences: SharedPreferences?
        get() = encryptedPreferences

    fun getQuarantineList(): List<QuarantineMasterToken> {
        val prefs = preferences
        if (prefs == null) {
            reporter.reportQuarantineEmpty()
            return emptyList()
        }

        // A missing key means nothing was ever saved, so an empty list is returned without a
        // report, unlike the unavailable-preferences case above. Malformed stored JSON makes
        // decodeFromString throw.
        val quarantineMasterTokenListValue = prefs
            .getString(QUARANTINE_MASTER_TOKEN_LIST_KEY, null)
            ?: return emptyList()

        return QuarantineMasterToken.fromString(quarantineMasterTokenListValue)
    }

    fun add(quarantineMasterToken: QuarantineMasterToken) {
        // Appends without checking for duplicates, so adding the same entry twice stores it twice.
        val current = getQuarantineList() + quarantineMasterToken

        saveQuarantineList(current)

        reporter.reportQuarantined(quarantineMasterToken)
    }

    fun remove(quarantineMasterToken: QuarantineMasterToken) {
        val current = getQuarantineList().toMutableList()
        // Removes only the first entry equal in masterToken, uid and clientId. An absent entry
        // leaves the list unchanged, but the list is still saved and the entry is still reported
        // as released.
        current.remove(quarantineMasterToken)

        saveQuarantineList(current)

        reporter.reportQuarantineReleased(quarantineMasterToken)
    }

    private fun saveQuarantineList(quarantineList: List<QuarantineMasterToken>) {
        val result = preferences
            ?.edit()
            ?.putString(
                QUARANTINE_MASTER_TOKEN_LIST_KEY,
                QuarantineMasterToken.encode(quarantineList)
            )

        if (result == null) {
            reporter.reportQuarantineEmpty()
        } else {
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            result.apply()
        }
    }

    @Serializable
    data class QuarantineMasterToken(
        val masterToken: String,
        @Serializable(UidSerializer::class)
        val uid: Uid,
        val clientId: String,
    ) {

        companion object {

            /**
             * Inverse of encode: it turns the stored JSON array back into entries, using
             * UidSerializer for each uid.
             */
            fun fromString(string: String): List<QuarantineMasterToken> {
                return Json.decodeFromString<List<QuarantineMasterToken>>(string)
            }

            fun encode(quarantineList: List<QuarantineMasterToken>): String =
                Json.encodeToString(
                    ListSerializer(QuarantineMasterToken.serializer()),
                    quarantineList
                )

        }
    }

    private companion object {
        private const val QUARANTINE_LIST_PREF_KEY = "quarantine_master_token_shared_pref"
        private const val QUARANTINE_MASTER_TOKEN_LIST_KEY = "quarantine_master_token_list_key"
    }
}
