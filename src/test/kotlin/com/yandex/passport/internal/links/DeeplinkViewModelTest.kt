/*
 * Builds DeeplinkViewModel from a test accounts graph and a reporting client that records event
 * names into a synchronized list. LoginProperties limit accounts to PRODUCTION PORTAL ones. After
 * updateLoginProperties the model's work finishes off the test thread. Each test therefore spins
 * the main looper with awaitMain until a target appears in eventLiveData or the expected event is
 * recorded.
 */
package com.yandex.passport.internal.links

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.PayEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.reporters.WebReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * QR and magic-link login: the card link's view model, built from the parts the process
 * graph gives it, turns a card link into the target the screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    /**
     * This list is synchronized because events may be added from a background thread while the
     * test thread reads it.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val reporting = ReportingClient(
        object : EventReporter {
            override fun reportError(error: ErrorReport) = Unit
            override fun reportEvent(event: String, params: Map<String, Any?>) { events += event }
        },
        graph.sessionParams,
        graph.features,
    )
    /**
     * The filter allows PRODUCTION accounts of type PORTAL.
     */
    private val login = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, setOf(AccountType.PORTAL), emptySet()))

    /**
     * The graph's database is closed after each test.
     */
    @After
    fun close() = graph.database.close()

    @Test
    fun aQrCardWithACurrentAccountOpensTheQrLoginForIt() {
        val uid = Uid.create(Environment.PRODUCTION, 7)
        // The account row is stored and made current, so the QR card has an account to resolve to.
        graph.database.putAccountRow(AccountRow("ann", "token-7", uid.toSerialized(), """{"uid":7,"display_name":"ann","primary_alias_type":1}""", null, null, null, null, null))
        CurrentAccountStorage(graph.preferences).setCurrentUid(uid)
        // The card carries track_id and BrowserName. BrowserName reappears as the target's third
        // field, ChromeMobile.
        val card = Uri.parse("https://passport.example/am/push/qrsecure?track_id=t1&BrowserName=ChromeMobile")
        val model = viewModel(card)

        model.updateLoginProperties(login)
        // Waits until the model has posted any value.
        awaitMain { model.eventLiveData.value != null }

        val account = graph.retriever.retrieve().findAccountByUid(uid)!!
        // The account is read through the same retriever, so the expected target holds the same
        // account the model found.
        assertEquals(DeeplinkTarget.AuthQrTarget(card, account, "ChromeMobile"), model.eventLiveData.value)
    }

    @Test
    fun aPayLinkToAForeignHostIsReportedNotOpened() {
        // pay_url decodes to a host other than the card's host, and the test expects
        // ProcessingParseUrlError to be reported.
        val card = Uri.parse("https://passport.example/open-payment?pay_session_id=s1&pay_url=https%3A%2F%2Fpay.example.com%2Fcheckout")
        val model = viewModel(card)

        model.updateLoginProperties(login)
        // This waits on the reported event because no target is posted in this case.
        awaitMain { PayEvent.ProcessingParseUrlError.INSTANCE.toString() in events }

        assertNull(model.eventLiveData.value)
        // The rejected link posted no target and added no session request parameters.
        assertEquals(emptyList<Pair<String, String>>(), graph.sessionParams.getRequestParams())
    }

    private fun viewModel(card: Uri) = DeeplinkViewModel(
        CurrentAccountResolver(graph.retriever, CurrentAccountStorage(graph.preferences)),
        graph.retriever,
        WebReporter(reporting),
        card,
        graph.unused(),
        graph.preferences,
        graph.flags,
        graph.sessionParams,
        AccountFilterRepository(),
    )

    /** The accounts load on the legacy background pool: runs the main looper until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        // A 30-second cap, so a link that is never handled fails with a message instead of
        // hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "the link was not handled in time" }
            // The sleep gives the background work time, then idle runs whatever was posted to the
            // main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
