/*
 * Activity with no visible UI that asks the credential manager for an automatic login and returns
 * the credentials to its caller as the activity result.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode
import kotlinx.coroutines.launch

class RequestCredentialManagerActivity : AppCompatActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val credentialManagerInterface = PassportDi.getPassportProcessGlobalComponent().credentialManagerInterface

        // The activity is bound before the login call starts. That call runs in lifecycleScope,
        // which cancels it if the activity is destroyed first.
        credentialManagerInterface.bindActivity(this)
        lifecycleScope.launch {
            credentialManagerInterface.loginAuto(fromDialog = true, loginMode = LoginMode.AutoLogin)
                .onSuccess {
                    setResult(Activity.RESULT_OK, it.toIntent())
                    finish()
                }
                .onFailure { finish() }
        }
    }
}
