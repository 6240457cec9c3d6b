/*
 * Runs DeleteForeverActivity against a PassportBackendServer, with the component replaced by one
 * built from ChallengeBackend, so the real risk check, web session, deletion page and removal run
 * together. The success test waits for the WebView to load a url and inspects what the server was
 * sent. It then fires the page's start at the return url with status=success and waits for the
 * activity to finish. The phonish test calls DisablePhonishUseCase directly after the server
 * revokes the account's master token.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.ChallengeFeatureProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.challenge.ChallengeBackend
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * Deleting an account forever, the screen started as the library starts it: once the
 * account passes its risk check, the deletion page opens in the account's web session; when the
 * page ends well, the account is removed from the device.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteForeverActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    /**
     * A server is started for each test instance and closed in close().
     */
    private val backend = PassportBackendServer.start()
    private val parts = ChallengeBackend(context, graph, backend)
    /**
     * The same storage instance is handed to the removal use case, so the test can see it cleared.
     */
    private val current = CurrentAccountStorage(graph.preferences)

    @After
    fun close() {
        backend.close()
        graph.database.close()
    }

    @Test
    fun thePageEndingWellDeletesTheAccount() {
        AppContext.set(context)
        // Registered under "createDeleteForever" before the activity is built.
        PassportDi.setComponent(graph.component("createDeleteForever" to builder()))
        val ann = backend.addAccount("ann")
        val uid = parts.store(ann)
        // Made current so that the later null check shows removal cleared it.
        current.setCurrentUid(uid)

        val intent = Intent(context, DeleteForeverActivity::class.java)
            .putExtra(ChallengeFeatureProperties.KEY, ChallengeFeatureProperties(uid, ProgressProperties()))
        val activity = Robolectric.buildActivity(DeleteForeverActivity::class.java, intent).setup().get()
        // Waits until the WebView exists and has loaded a url, since the view can exist before
        // anything is loaded.
        val page = waitFor { activity.findViewById<WebView>(R.id.webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }

        // The page is the account's web session, opened for the deletion page the code built.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/auth/session?track_id=track-${ann.uid}"))
        // The deletion url travels as the retpath form field of the last request to the x_token
        // path; for example, it starts with the base url plus "/profile/delete?mode=app".
        val retpath = backend.received.last { it.path.startsWith("/1/bundle/auth/x_token") }.form.getValue("retpath")
        assertTrue(retpath, retpath.startsWith("${backend.baseUrl}/profile/delete?mode=app"))
        // Still on the device at this point: removal only follows a page that ends well.
        assertNotNull(graph.retriever.retrieve().findAccountByUid(uid))

        // Built by the same BaseUrlDispatcher the screen uses, so it matches the return url the
        // page state compares against.
        val returnUrl = parts.urls.buildAuthUrl(Environment.PRODUCTION, ann.uid)
        // Calls the client's onPageStarted directly, as if the page had navigated to the return
        // url with status=success.
        shadowOf(page).webViewClient.onPageStarted(page, "$returnUrl?status=success", null)
        waitFor { activity.takeIf { it.isFinishing } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // After finishing, the account is gone from the device and no account is current.
        assertNull(graph.retriever.retrieve().findAccountByUid(uid))
        assertNull(current.getCurrentUid())
    }

    /** A phone-only account whose master token the backend no longer takes is not turned off. */
    @Test
    fun aPhonishAccountTheBackendRefusesToTurnOffFails() {
        // Added with aliasType = 10 instead of the default.
        val phone = backend.addAccount("+70001112233", aliasType = 10)
        val uid = parts.store(phone)
        // Revoked only on the server; the device row still holds the token, so the use case sends
        // a token the server refuses.
        backend.revoke(phone.masterToken)
        val account = graph.retriever.retrieve().findAccountByUid(uid)!!

        val result = runBlocking { parts.disablePhonish.execute(DisablePhonishUseCase.Params(account)) }

        // The result's text is the failure message, so an unexpected success shows its value.
        assertTrue(result.toString(), result.isFailure)
    }

    /**
     * Loops for at most 30 seconds: it idles the main looper, reads value, then sleeps 10 ms. It
     * returns the first non-null value or throws AssertionError.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    /** The delete-forever component as the process graph builds it. */
    private fun builder() = object : DeleteChallengeComponent.Builder {
        lateinit var uid: Uid
        lateinit var theme: PassportTheme
        // Starts as true and is overwritten only if isChallengeNeeded is called.
        var challenge = true
        lateinit var viewModel: DeleteForeverViewModel
        override fun uid(uid: Uid) = apply { this.uid = uid }
        override fun theme(theme: PassportTheme) = apply { this.theme = theme }
        override fun isChallengeNeeded(isChallengeNeeded: Boolean) = apply { challenge = isChallengeNeeded }
        override fun viewModel(viewModel: DeleteForeverViewModel) = apply { this.viewModel = viewModel }
        override fun build() = object : DeleteChallengeComponent {
            // The removal use case and the helper are made anew each time the Provider is asked.
            override fun getSessionProvider() = Provider {
                val remove = parts.removeAccount(current)
                // The deletion page use case reuses the shared authSession, urls, query, language
                // and properties, so the page opens in the account's session on the server.
                val page = DeleteUseCaseFactory.provideUseCase(parts.authSession, parts.urls, parts.query, parts.language, parts.properties)
                DeleteViewModelFactory.provideViewModel(
                    uid, theme, viewModel, parts.helper(), challenge, graph.retriever, graph.unused(), page, remove,
                    current, graph.flags, parts.authSession, parts.language,
                )
            }
        }
    }
}
