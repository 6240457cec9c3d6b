package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.EventType

class AccountUpgradeContract : ActivityResultContract<UpgraderExtras, EventType>() {
    /**
     * The upgrader extras (the account and the theme) are handed unchanged to
     * AccountUpgraderActivity to build its launch intent.
     */
    override fun createIntent(context: Context, input: UpgraderExtras): Intent {
        return AccountUpgraderActivity.createIntent(context, input)
    }

    /**
     * The intent may be null; it is passed as is to EventType.fromActivityResult with the result code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): EventType {
        return EventType.fromActivityResult(resultCode, intent)
    }
}
