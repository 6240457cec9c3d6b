package com.yandex.passport.internal.core.linkage

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.Uid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * Job 105 (account linkage): a sync of a phone account checks its linkage with the stored Yandex
 * account at the backend and keeps the answer in the account's stash.
 */
@RunWith(RobolectricTestRunner::class)
class LinkageRefresherTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val backend = PassportBackendServer.start()

    @After
    fun close() {
        graph.database.close()
        backend.close()
    }

    /** Job 105: the sync adapter refreshes the linkage after the account's user info. */
    @Test
    fun syncStoresTheLinkageTheBackendAllows() {
        store(backend.addAccount("calendar.user"))
        val phoneUid = store(backend.addAccount("phone.user", aliasType = 10))

        sync("phone.user")

        val checks = backend.received.filter { it.path.trimEnd('/') == "/1/bundle/account/linkage/check" }
        assertEquals(listOf("calendar-client"), checks.map { it.form["client_id"] })
        val linkage = (graph.retriever.retrieve().findAccountByUid(phoneUid) as ModernAccount).linkage
        assertEquals(listOf(phoneUid.value.toString()), linkage.uids)
        assertTrue(linkage.isCandidate(phoneUid))
        assertFalse(linkage.isCompleted)
    }

    /** A completed linkage, and an account with no account of the other kind, are not checked. */
    @Test
    fun completedOrUnpairedAccountsAreNotChecked() {
        store(backend.addAccount("calendar.user"))
        store(backend.addAccount("phone.user", aliasType = 10), stash = """{"passport_linkage":"{\"completed\":true}"}""")
        store(backend.addAccount("other.user"))

        sync("phone.user")
        sync("other.user")

        assertTrue(backend.received.none { it.path.contains("linkage") })
    }

    /** A denied linkage is final: it is stored as completed and the next sync does not check again. */
    @Test
    fun aDeniedLinkageIsNotCheckedAgain() {
        store(backend.addAccount("calendar.user"))
        val phone = backend.addAccount("phone.user", aliasType = 10)
        val phoneUid = store(phone)
        backend.denyLinkage(phone.uid)

        sync("phone.user")
        sync("phone.user")

        assertEquals(1, backend.received.count { it.path.contains("linkage/check") })
        assertTrue((graph.retriever.retrieve().findAccountByUid(phoneUid) as ModernAccount).linkage.isCompleted)
    }

    private fun sync(name: String) {
        val result = SyncResult()
        graph.syncAdapter(backend.baseUrl).onPerformSync(Account(name, AccountRow.ACCOUNT_TYPE), Bundle(), "com.yandex.passport", null, result)
        assertEquals(0L, result.stats.numIoExceptions)
    }

    private fun store(account: PassportBackendServer.Account, stash: String? = null): Uid {
        val uid = Uid.create(Environment.PRODUCTION, account.uid)
        val userInfo = """{"uid":${account.uid},"display_name":"${account.login}","primary_alias_type":${account.aliasType}}"""
        graph.database.putAccountRow(AccountRow(account.login, account.masterToken, uid.toSerialized(), userInfo, null, stash, null, null, null))
        return uid
    }
}
