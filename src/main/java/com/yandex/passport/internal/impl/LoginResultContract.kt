/*
 * Adapts login to the Activity Result API: createIntent asks the injected factory for the login
 * intent, and parseResult turns the returned result code and intent into an EventType.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.EventType
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.ProfileSource

internal class LoginResultContract(private val intentFactory: IntentFactory) :
    ActivityResultContract<ProfileSource, EventType>() {

    override fun createIntent(context: Context, input: ProfileSource): Intent {
        return intentFactory.createLoginIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): EventType {
        return EventType.fromActivityResult(resultCode, intent)
    }
}
