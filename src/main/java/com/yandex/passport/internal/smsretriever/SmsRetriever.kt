package com.yandex.passport.internal.smsretriever

import android.content.Context
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * The process's helper for the device's SMS retriever (the sign-in code read from an SMS); the
 * graph builds one over the context and the preference storage. No caller in the tree calls it yet.
 */
class SmsRetriever(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
)
