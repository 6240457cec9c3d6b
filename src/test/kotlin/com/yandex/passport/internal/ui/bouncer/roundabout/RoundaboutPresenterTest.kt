/*
 * Drives the account chooser end to end in a Robolectric activity. A real RecyclerView is wired to
 * a RoundaboutAdapter, two accounts are written to the test database, and the presenter is fed a
 * Roundabout state from the activity's lifecycle scope. Every BouncerAction2 that the row binders
 * emit through the shared BouncerWishSource is collected into a list, so clicks can be checked as
 * actions. Rows arrive asynchronously, so awaitRows polls the main looper before any row is read.
 * Each click is followed by idling the looper, so the collector has run before the assertion.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.slot.BaseBinder
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.AccountItem
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PlainItemBinder
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Account chooser: the chooser's presenter turns the accounts the bouncer loaded into its
 * rows, each account a row and the add-account row last; a tap on an account chooses it, one on the
 * add row adds an account. The rows are made off the main thread and handed to the list on it (a
 * list touched from a worker thread throws).
 */
@RunWith(RobolectricTestRunner::class)
class RoundaboutPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Supplies the database, retriever, dispatchers, reporters and flags used below; its database
     * is closed by close() after each test.
     */
    private val graph = TestAccountsGraph(context)

    @After
    fun close() = graph.database.close()

    @Test
    fun listsTheLoadedAccountsThenTheAddRowAndATapChoosesOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppContext.set(activity)
        val wishes = BouncerWishSource(activity)
        val sent = mutableListOf<BouncerAction2>()
        // Launched before any row exists, so the collector is already running when a click emits;
        // every action lands in sent in emission order.
        activity.lifecycleScope.launch { wishes.flow.collect { sent += it } }
        // Provider for the adapter slots this test does not use; asking it for a binder fails the
        // test with "no such row here".
        val none = Provider<BaseBinder<*, *, *>> { error("no such row here") }
        // Providers are passed by position: only the first slot (PlainItemBinder) and the third
        // slot (AccountItemBinder) build binders, and both share the same wish source that sent
        // collects.
        val adapter = RoundaboutAdapter(
            { PlainItemBinder(activity, wishes) }, none, { AccountItemBinder(activity, wishes, DeleteAccountDialog(activity, wishes)) }, none,
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // The presenter gets the graph's dispatchers, which decide where the row list is built,
        // and the adapter it fills.
        val presenter = RoundaboutPresenter(graph.dispatchers, adapter, BouncerReporter(graph.reporting, graph.features, graph.retriever), graph.flags)
        val first = store(1, "first.user", "First User")
        val second = store(2, "second.user", "Second User")
        // The filter asks for PRODUCTION PORTAL accounts, and both stored accounts are created in
        // PRODUCTION.
        val login = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, setOf(AccountType.PORTAL), emptySet()))

        // Each account is wrapped with an empty list, which is why the expected SelectAccount
        // action below also carries emptyList().
        val items = listOf(first, second).map { AccountItem.CommonAccount(it, emptyList()) }
        // updateItems suspends, so it is launched in the activity's scope rather than called on
        // the test thread.
        activity.lifecycleScope.launch { presenter.updateItems(BouncerState2.Roundabout(login, items)) }
        // Three rows are expected: two accounts in the order given, then the add-account row last.
        awaitRows(list, 3)
        assertEquals("First User", list.getChildAt(0).text(R.id.passport_roundabout_account_title))
        assertEquals("Second User", list.getChildAt(1).text(R.id.passport_roundabout_account_title))
        assertEquals("Add account", list.getChildAt(2).text(R.id.passport_roundabout_add_new_title))

        // Child index 1 is the second account, so the one expected action selects second.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing the whole list also proves that the click produced exactly one action.
        assertEquals(listOf<BouncerAction2>(BouncerAction2.SelectAccount(second, emptyList())), sent)

        // The add-account row adds an account.
        list.getChildAt(2).findViewById<View>(R.id.passport_roundabout_add_new_title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the last action is checked, because sent already holds the earlier SelectAccount.
        assertEquals(BouncerAction2.AddAccount, sent.last())
    }

    /**
     * Writes an account row whose uid, display name and public name sit in the JSON info, then
     * reads it back through the retriever. The !! fails the test if the row does not come back as
     * an account. For example, store(1, "first.user", "First User") stores token "token-1" under
     * production uid 1.
     */
    private fun store(uid: Long, login: String, name: String) = graph.retriever.let {
        val info = """{"uid":$uid,"display_name":"$login","public_name":"$name","primary_alias_type":1}"""
        graph.database.putAccountRow(AccountRow(login, "token-$uid", Uid.create(Environment.PRODUCTION, uid).toSerialized(), info, null, null, null, null, null))
        it.retrieve().findAccountByUid(Uid.create(Environment.PRODUCTION, uid))!!
    }

    /** The list's diff runs off the main thread: runs the main looper until the rows are laid out. */
    private fun awaitRows(list: RecyclerView, count: Int) {
        // The 30-second cap turns rows that never arrive into a failed check instead of a hung
        // test.
        val deadline = System.currentTimeMillis() + 30_000
        while (list.childCount < count) {
            check(System.currentTimeMillis() < deadline) { "the rows did not come in time" }
            // Sleeping between idles lets the off-main work post its result before the looper runs
            // again.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Keeps only characters whose code is below 0x200E before comparing. Plain text such as "First
     * User" passes through unchanged.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString().filter { it.code < 0x200E }
}
