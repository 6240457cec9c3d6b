/*
 * Adapts logout to the Activity Result API: the injected factory turns the input status into a
 * logout intent, and the activity's result code and data come back as a LoginResult.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.UnsubscribeMailingStatus

internal class LogoutResultContract(private val intentFactory: IntentFactory) :
    ActivityResultContract<UnsubscribeMailingStatus, LoginResult>() {

    override fun createIntent(context: Context, input: UnsubscribeMailingStatus): Intent {
        return intentFactory.createLogoutIntent(context, input)
    }

    /**
     * Parsing is left to LoginResult.fromActivityResult.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LoginResult {
        return LoginResult.fromActivityResult(resultCode, intent)
    }
}
