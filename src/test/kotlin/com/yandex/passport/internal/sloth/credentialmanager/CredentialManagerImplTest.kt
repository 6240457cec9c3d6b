package com.yandex.passport.internal.sloth.credentialmanager

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult.PasswordCredentials
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The password manager: the host here has no credential provider, so the automatic sign-in
 * that RequestCredentialManagerActivity asks for gets no password (the activity then finishes),
 * a save is refused, and each failure is reported under credential_manager.failed.
 */
@RunWith(RobolectricTestRunner::class)
class CredentialManagerImplTest {

    @Test
    fun aDeviceWithNoSavedPasswords() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reporter = AppMetrica.getReporter(context, "credential-manager-test") as IReporterYandex
        val manager = CredentialManagerImpl(reporter)
        manager.bindActivity(Robolectric.buildActivity(Activity::class.java).setup().get())

        val login = manager.loginAuto(fromDialog = true, loginMode = LoginMode.AutoLogin)
        val saved = manager.saveCredentials(PasswordCredentials("user", "secret", fromDialog = false), LoginMode.Login)

        assertTrue(login.isFailure)
        assertFalse(saved)
        assertEquals(listOf("credential_manager.failed", "credential_manager.failed"), reporter.reported.map { it.name })
    }
}
