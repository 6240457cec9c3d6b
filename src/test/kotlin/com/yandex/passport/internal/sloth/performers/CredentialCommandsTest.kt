/*
 * Runs the page's password-manager and passkey command performers on a binder thread. The password
 * commands use a CredentialManagerImpl bound to the application context, and the passkey command
 * uses a WebAuthnBridgeImpl attached to a fragment activity. login() builds login SlothParams
 * whose isLoginFlow flag decides whether a save opens the save screen. Each result is an Either:
 * Left carries a CommandResult whose JSON status or whose identity with CommandState is checked,
 * and Right carries a CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.report.reporters.ErrorEventReporter
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerImpl
import com.yandex.passport.internal.sloth.credentialmanager.SaveCredentialManagerActivity
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridgeImpl
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.command.data.RequestLoginCredentialsData
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import either.Either
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import java.util.EnumSet
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The page's password-manager and passkey commands on a device with nothing saved: a request answers
 * an error status, a save of a login page opens the save screen only when the login properties ask
 * for it, blank credentials are refused, and a passkey the device cannot make answers an error status.
 */
@RunWith(RobolectricTestRunner::class)
class CredentialCommandsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val reporter = AppMetrica.getReporter(context, "credential-commands-test") as IReporterYandex
    /**
     * Bound to the application context rather than an activity, so any screen a save starts is
     * recorded by the application's shadow.
     */
    private val credentialManager = CredentialManagerImpl(reporter).apply { bindActivity(context) }

    @After
    fun close() = graph.database.close()

    /**
     * saving becomes isLoginFlow. The other positional login properties stay the same in every
     * test.
     */
    private fun login(saving: Boolean) = SlothParams(
        variant = SlothVariant.Login(
            loginHint = null,
            properties = SlothLoginProperties(
                "test", true, false, false, null, ThemeMode.LIGHT, EnumSet.of(AccountType.PORTAL), isLoginFlow = saving,
            ),
            canGoBack = false,
        ),
        environment = AccountEnvironment.PRODUCTION,
        properties = AuthProperties(),
    )

    /**
     * Runs the suspending perform on a binder thread and blocks until it returns, so each command
     * has finished before its asserts run.
     */
    private fun <D> perform(performer: com.yandex.passport.sloth.command.SlothCommandPerformer<D>, params: SlothParams, data: D) =
        graph.onBinderThread { runBlocking { performer.perform(params, data) } }

    @Test
    fun aRequestWithNothingSavedAnswersAnErrorStatus() {
        val performer = CredentialManagerPerformerFactory.newInstance(credentialManager, context)

        // The cast to Left shows that the request is not refused as a command error. The failure
        // shows up only in the result's status field.
        val result = perform(performer, login(saving = true), RequestLoginCredentialsData()) as Either.Left<CommandResult>

        assertEquals("error", JSONObject(result.value.toJsonString()).getString("status"))
    }

    @Test
    fun aSaveOpensTheSaveScreenOnlyWhenAskedAndRefusesBlankCredentials() {
        val performer = CredentialManagerAuthPerformerFactory.newInstance(credentialManager, context)
        // This shadow collects the activities started from the application context.
        // nextStartedActivity takes them one at a time and returns null when none is left.
        val app = shadowOf(context as Application)

        // With isLoginFlow false the save answers CommandState and starts no screen.
        assertEquals(CommandState, (perform(performer, login(saving = false), SaveLoginCredentialsData("user", "secret", null)) as Either.Left<CommandResult>).value)
        assertNull(app.nextStartedActivity)

        // With isLoginFlow true it answers the same CommandState and starts
        // SaveCredentialManagerActivity.
        assertEquals(CommandState, (perform(performer, login(saving = true), SaveLoginCredentialsData("user", "secret", null)) as Either.Left<CommandResult>).value)
        assertEquals(SaveCredentialManagerActivity::class.java.name, app.nextStartedActivity.component?.className)

        // A password of a single space gives Right BadTypes. The login flag is on here, so the
        // refusal comes from the credentials alone.
        assertEquals(CommandError.BadTypes, (perform(performer, login(saving = true), SaveLoginCredentialsData("user", " ", null)) as Either.Right<CommandError>).value)
    }

    @Test
    fun aPasskeyTheDeviceCannotMakeAnswersAnErrorStatus() {
        val bridge = WebAuthnBridgeImpl(graph.flags)
        bridge.attachFragment(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // The passkey performer reports its errors through the graph's reporting client.
        val performer = WebAuthnSessionFactory.newInstance(bridge, ErrorEventReporter(graph.reporting))

        // The request JSON holds only a challenge. The device cannot create the passkey, so the
        // result is a Left with an error status.
        val result = perform(performer, login(saving = false), """{"challenge":"AAAA"}""") as Either.Left<CommandResult>

        assertEquals("error", JSONObject(result.value.toJsonString()).getString("status"))
    }
}
