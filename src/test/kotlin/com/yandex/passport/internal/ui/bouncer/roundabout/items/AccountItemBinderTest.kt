package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.ItemPosition
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.common.util.AppContext
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 91 (account chooser): an account's row shows its name and, by the account's kind, its phone
 * and login or the child label, and a tap chooses that account.
 */
@RunWith(RobolectricTestRunner::class)
class AccountItemBinderTest {

    @Test
    fun rowShowsTheAccountAndATapChoosesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppContext.set(activity)
        val wishes = BouncerWishSource(activity)
        val sent = mutableListOf<BouncerAction2>()
        activity.lifecycleScope.launch { wishes.flow.collect { sent += it } }
        val binder = AccountItemBinder(activity, wishes, DeleteAccountDialog(activity, wishes))
        activity.setContentView(FrameLayout(activity).apply { addView(binder.view) })
        val account = account(42, "calendar.user")

        binder.setData(row(account, AccountVariant.Portal))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Calendar User", binder.ui.title.text.toString())
        assertEquals("+79000000000, calendar.user", binder.ui.subtitle.text.toString().filter { it.code >= 32 && it.code < 0x200E })
        binder.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<BouncerAction2>(BouncerAction2.SelectAccount(account, emptyList())), sent)

        binder.setData(row(account, AccountVariant.Childish))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Child, calendar.user", binder.ui.subtitle.text.toString())
    }

    private fun account(uid: Long, login: String): MasterAccount = AccountRow(
        login, "token-$uid", Uid.create(Environment.PRODUCTION, uid).toSerialized(),
        """{"uid":$uid,"display_name":"Calendar User","primary_alias_type":1}""", null, null, null, null, null,
    ).masterAccount!!

    private fun row(account: MasterAccount, variant: AccountVariant) = RoundaboutItem.DefaultAccount(
        account, "Calendar User", "calendar.user", "+79000000000", null, null, false, variant, null,
        emptyList(), ItemPosition.Simple,
    )
}
