package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val backend = PassportBackendServer.start()

    @After
    fun close() {
        graph.database.close()
        backend.close()
    }

    /**
     * Job 104: the service hands the system the sync adapter of the library's graph, and a sync of
     * a stored account brings its user info from the backend.
     */
    @Test
    fun systemSyncRefreshesTheAccountFromTheBackend() {
        val signedIn = backend.addAccount("calendar.user")
        val uid = storeNeverSynced(signedIn)
        val adapter = graph.syncAdapter(backend.baseUrl)
        PassportDi.setComponent(graph.component("getSyncAdapter" to adapter))

        val binder = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent())
        assertSame(adapter.syncAdapterBinder, binder)

        val account = Account("calendar.user", AccountRow.ACCOUNT_TYPE)
        val result = SyncResult()
        adapter.onPerformSync(account, Bundle(), "com.yandex.passport", null, result)
        assertEquals(0L, result.stats.numIoExceptions)
        assertEquals("calendar.user", graph.retriever.retrieve().findAccountByUid(uid)!!.userInfo.displayName)
    }

    /** A sync the backend refuses for a revoked master token counts as an I/O error and drops the token. */
    @Test
    fun syncWithARevokedMasterTokenDropsIt() {
        val signedIn = backend.addAccount("calendar.user")
        val uid = storeNeverSynced(signedIn)
        backend.revoke(signedIn.masterToken)

        val result = SyncResult()
        graph.syncAdapter(backend.baseUrl).onPerformSync(Account("calendar.user", AccountRow.ACCOUNT_TYPE), Bundle(), "com.yandex.passport", null, result)
        assertEquals(1L, result.stats.numIoExceptions)
        assertTrue(graph.retriever.retrieve().findAccountByUid(uid)!!.masterToken.isInvalid)
    }

    private fun storeNeverSynced(signedIn: PassportBackendServer.Account): Uid {
        val uid = Uid.create(Environment.PRODUCTION, signedIn.uid)
        val userInfo = """{"uid":${signedIn.uid},"display_name":"Old Name","primary_alias_type":1}"""
        graph.database.putAccountRow(AccountRow("calendar.user", signedIn.masterToken, uid.toSerialized(), userInfo, null, null, null, null, null))
        return uid
    }
}
