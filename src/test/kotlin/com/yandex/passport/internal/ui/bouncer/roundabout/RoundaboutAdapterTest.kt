/*
 * Renders two account rows in a RecyclerView inside a Robolectric activity, then taps one. The
 * adapter is given binder providers: only the account binder is built, and any other provider
 * fails the test if asked. That binder sends wishes to the same BouncerWishSource that a coroutine
 * collects into a list. Rows are pushed with replaceData and awaited by polling the main looper,
 * then read by view id with bidi marks filtered out. The tap is checked against the single
 * SelectAccount in the list.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.slot.BaseBinder
import com.yandex.passport.R
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.ItemPosition
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountVariant
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Account chooser: the list shows each account's name and, by the account's kind, its
 * phone and login or the child label; a tap on a row chooses that account.
 */
@RunWith(RobolectricTestRunner::class)
class RoundaboutAdapterTest {

    @Test
    fun rowsShowTheAccountsAndATapChoosesOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppContext.set(activity)
        val wishes = BouncerWishSource(activity)
        val sent = mutableListOf<BouncerAction2>()
        activity.lifecycleScope.launch { wishes.flow.collect { sent += it } }
        // Any row kind other than an account fails the test if the adapter asks for its binder.
        val none = Provider<BaseBinder<*, *, *>> { error("no such row here") }
        // The account binder and its delete dialog both send to wishes.
        val adapter = RoundaboutAdapter(none, none, { AccountItemBinder(activity, wishes, DeleteAccountDialog(activity, wishes)) }, none)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // Both accounts share the display name from account(); they differ by uid, login and
        // variant.
        val portal = account(42, "calendar.user")
        val child = account(43, "calendar.kid")

        // Portal rows show phone and login, Childish rows the child label and login.
        adapter.replaceData(listOf(row(portal, AccountVariant.Portal), row(child, AccountVariant.Childish)))
        // The rows are not laid out right after replaceData, so wait for both.
        awaitRows(list, 2)
        assertEquals("Calendar User", list.getChildAt(0).text(R.id.passport_roundabout_account_title))
        // Phone, a comma, then the login, once bidi marks are removed.
        assertEquals("+79000000000, calendar.user", list.getChildAt(0).text(R.id.passport_roundabout_account_subtitle))
        assertEquals("Child, calendar.kid", list.getChildAt(1).text(R.id.passport_roundabout_account_subtitle))

        // Tapping the second row chooses the child account, with an empty list as the second
        // argument.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<BouncerAction2>(BouncerAction2.SelectAccount(child, emptyList())), sent)
    }

    /** The list's diff runs off the main thread: runs the main looper until the rows are laid out. */
    private fun awaitRows(list: RecyclerView, count: Int) {
        // Gives up after 30 seconds, polling every 10 ms.
        val deadline = System.currentTimeMillis() + 30_000
        while (list.childCount < count) {
            // check throws once time runs out, so missing rows fail the test instead of hanging
            // it.
            check(System.currentTimeMillis() < deadline) { "the rows did not come in time" }
            Thread.sleep(10)
            // Runs posted main-thread work, which may add the rows.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The text shown, without the bidi marks that keep a phone number in reading order. */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString().filter { it.code < 0x200E }

    /**
     * Every account gets the display name Calendar User; the !! fails if the row yields no
     * account.
     */
    private fun account(uid: Long, login: String): MasterAccount = AccountRow(
        login, "token-$uid", Uid.create(Environment.PRODUCTION, uid).toSerialized(),
        """{"uid":$uid,"display_name":"Calendar User","primary_alias_type":1}""", null, null, null, null, null,
    ).masterAccount!!

    /**
     * A row with fixed display name and phone, the account's name as login, the given variant and
     * a simple position; the other arguments are null, false or empty.
     */
    private fun row(account: MasterAccount, variant: AccountVariant) = RoundaboutItem.DefaultAccount(
        account, "Calendar User", account.name, "+79000000000", null, null, false, variant, null,
        emptyList(), ItemPosition.Simple,
    )
}
