package com.yandex.passport.internal.core.sync

import android.content.Intent
import com.yandex.passport.internal.di.PassportDi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    @get:Rule
    val sync = AccountSyncRule()
    private val graph get() = sync.graph

    /**
     * The service hands the system the sync adapter of the library's graph, and a sync of
     * a stored account brings its user info from the backend.
     */
    @Test
    fun systemSyncRefreshesTheAccountFromTheBackend() {
        val uid = sync.store(sync.backend.addAccount("calendar.user"), displayName = "Old Name")
        val adapter = graph.syncAdapter(sync.backend.baseUrl)
        PassportDi.setComponent(graph.component("getSyncAdapter" to adapter))

        val binder = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent())
        assertSame(adapter.syncAdapterBinder, binder)

        assertEquals(0L, sync.sync("calendar.user", adapter).stats.numIoExceptions)
        assertEquals("calendar.user", graph.retriever.retrieve().findAccountByUid(uid)!!.userInfo.displayName)
    }

    /** A sync the backend refuses for a revoked master token counts as an I/O error and drops the token. */
    @Test
    fun syncWithARevokedMasterTokenDropsIt() {
        val signedIn = sync.backend.addAccount("calendar.user")
        val uid = sync.store(signedIn, displayName = "Old Name")
        sync.backend.revoke(signedIn.masterToken)

        assertEquals(1L, sync.sync("calendar.user").stats.numIoExceptions)
        assertTrue(graph.retriever.retrieve().findAccountByUid(uid)!!.masterToken.isInvalid)
    }
}
