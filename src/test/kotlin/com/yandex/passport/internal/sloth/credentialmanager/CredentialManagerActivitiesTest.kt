/*
 * Drives SaveCredentialManagerActivity and RequestCredentialManagerActivity through Robolectric,
 * with a CredentialManagerImpl set into PassportDi. The test waits for each activity to finish,
 * then checks that the sign-in screen ended cancelled and that the reporter recorded one failure
 * each.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult.PasswordCredentials
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The password manager through its screens: the web login's save and the automatic sign-in
 * each open their activity, which asks the device's password manager and closes; a device with
 * nothing saved refuses both, and the sign-in answers no account.
 */
@RunWith(RobolectricTestRunner::class)
class CredentialManagerActivitiesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    /**
     * A reporter with its own name, whose reported list the test reads at the end.
     */
    private val reporter = AppMetrica.getReporter(context, "credential-activities-test") as IReporterYandex

    @After
    fun close() = graph.database.close()

    @Test
    fun savingAndSigningInCloseTheirScreens() {
        // Both activities obtain this manager through the getCredentialManagerInterface entry of
        // the component.
        PassportDi.setComponent(graph.component("getCredentialManagerInterface" to CredentialManagerImpl(reporter)))

        val save = SaveCredentialManagerActivity.createIntent(context, PasswordCredentials("user", "secret", fromDialog = false))
        // The save intent carries FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-activity
        // context.
        assertTrue(save.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val saving = Robolectric.buildActivity(SaveCredentialManagerActivity::class.java, save).setup().get()
        val signingIn = Robolectric.buildActivity(RequestCredentialManagerActivity::class.java).setup().get()
        awaitFinished(saving)
        awaitFinished(signingIn)

        assertEquals(Activity.RESULT_CANCELED, shadowOf(signingIn).resultCode)
        // Expects two failures: one from the save and one from the sign-in.
        assertEquals(listOf("credential_manager.failed", "credential_manager.failed"), reporter.reported.map { it.name })
    }

    private fun awaitFinished(activity: Activity) {
        // Gives each activity 30 seconds. Every round runs main-looper tasks and sleeps 10 ms, and
        // check() throws with the activity's class name on timeout.
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < deadline) { "${activity.javaClass.simpleName} did not close" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
