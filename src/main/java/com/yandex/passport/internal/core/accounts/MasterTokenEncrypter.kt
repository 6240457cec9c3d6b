package com.yandex.passport.internal.core.accounts

import android.content.Context
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * Guards the master tokens the library keeps; the account manager helper holds it.
 */
class MasterTokenEncrypter(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
)
