package com.yandex.passport.internal.core.linkage

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.sync.AccountSyncRule
import com.yandex.passport.internal.entities.Uid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account linkage: a sync of a phone account checks its linkage with the stored Yandex
 * account at the backend and keeps the answer in the account's stash.
 */
@RunWith(RobolectricTestRunner::class)
class LinkageRefresherTest {

    @get:Rule
    val rule = AccountSyncRule()
    private val backend get() = rule.backend

    /** The sync adapter refreshes the linkage after the account's user info. */
    @Test
    fun syncStoresTheLinkageTheBackendAllows() {
        rule.store(backend.addAccount("calendar.user"))
        val phoneUid = rule.store(backend.addAccount("phone.user", aliasType = 10))

        sync("phone.user")

        val checks = backend.received.filter { it.path.trimEnd('/') == "/1/bundle/account/linkage/check" }
        assertEquals(listOf("calendar-client"), checks.map { it.form["client_id"] })
        val linkage = linkageOf(phoneUid)
        assertEquals(listOf(phoneUid.value.toString()), linkage.uids)
        assertTrue(linkage.isCandidate(phoneUid))
        assertFalse(linkage.isCompleted)
    }

    /** A completed linkage, and an account with no account of the other kind, are not checked. */
    @Test
    fun completedOrUnpairedAccountsAreNotChecked() {
        rule.store(backend.addAccount("calendar.user"))
        rule.store(backend.addAccount("phone.user", aliasType = 10), stash = """{"passport_linkage":"{\"completed\":true}"}""")
        rule.store(backend.addAccount("other.user"))

        sync("phone.user")
        sync("other.user")

        assertTrue(backend.received.none { it.path.contains("linkage") })
    }

    /** A denied linkage is final: it is stored as completed and the next sync does not check again. */
    @Test
    fun aDeniedLinkageIsNotCheckedAgain() {
        rule.store(backend.addAccount("calendar.user"))
        val phone = backend.addAccount("phone.user", aliasType = 10)
        val phoneUid = rule.store(phone)
        backend.denyLinkage(phone.uid)

        sync("phone.user")
        sync("phone.user")

        assertEquals(1, backend.received.count { it.path.contains("linkage/check") })
        assertTrue(linkageOf(phoneUid).isCompleted)
    }

    private fun sync(name: String) = assertEquals(0L, rule.sync(name).stats.numIoExceptions)

    private fun linkageOf(uid: Uid) = (rule.graph.retriever.retrieve().findAccountByUid(uid) as ModernAccount).linkage
}
