package com.yandex.passport.internal.smsretriever

import android.content.Context
import com.google.android.gms.auth.api.phone.SmsRetriever as PlayServicesSmsRetriever
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Asks Play services to catch the next verification SMS sent to this application (the SMS
 * retriever API: the message carries the app's hash, no SMS permission is needed).
 */
internal class SmsRetriever(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
) {

    /** False where Play services cannot start the retriever. */
    fun start(): Boolean = try {
        PlayServicesSmsRetriever.getClient(context).startSmsRetriever()
        true
    } catch (e: Exception) {
        false
    }
}
