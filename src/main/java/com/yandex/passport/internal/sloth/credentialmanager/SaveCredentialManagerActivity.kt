/*
 * Short-lived activity that saves a username and password through the credential manager and then
 * closes. createIntent puts the credentials into the launch extras with toBundle, and onCreate
 * reads them back with parseIntent, so both depend on the same keys. The activity binds itself to
 * the manager before the save coroutine starts.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult.PasswordCredentials
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode
import kotlinx.coroutines.launch
import intents.IntentFactory

class SaveCredentialManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val credentialManagerInterface = PassportDi.getPassportProcessGlobalComponent().credentialManagerInterface

        credentialManagerInterface.bindActivity(this)

        // Any other outcome, including a missing intent or a response-only result, becomes null
        // here and the save is skipped.
        val credentials = CredentialResult.parseIntent(intent) as? PasswordCredentials
        lifecycleScope.launch {
            if (credentials != null) {
                // The Boolean result is ignored, so the activity finishes whether or not saving
                // succeeded.
                credentialManagerInterface.saveCredentials(credentials, LoginMode.AutoLogin)

            }
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, credentials: PasswordCredentials): Intent {
            // Copy the credential extras into a fresh bundle for the launch intent
            val bundle = Bundle().apply { putAll(credentials.toBundle()) }
            return IntentFactory.newIntent(context, SaveCredentialManagerActivity::class.java, bundle).apply {
                // This flag lets the activity be started from a context that is not an activity,
                // such as the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
