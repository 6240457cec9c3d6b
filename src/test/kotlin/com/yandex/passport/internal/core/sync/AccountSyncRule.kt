package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.SyncResult
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.Uid
import org.junit.rules.ExternalResource
import standin.passportbackend.PassportBackendServer

/**
 * What the system sync's tests share: the accounts graph, the backend stand-in, accounts stored as
 * a sign-in leaves them ([store]) and a sync of one of them through the graph's adapter ([sync]).
 */
class AccountSyncRule : ExternalResource() {
    internal val graph = TestAccountsGraph(ApplicationProvider.getApplicationContext())
    val backend = PassportBackendServer.start()

    override fun after() {
        graph.database.close()
        backend.close()
    }

    fun store(account: PassportBackendServer.Account, displayName: String = account.login, stash: String? = null): Uid {
        val uid = Uid.create(Environment.PRODUCTION, account.uid)
        val userInfo = """{"uid":${account.uid},"display_name":"$displayName","primary_alias_type":${account.aliasType}}"""
        graph.database.putAccountRow(AccountRow(account.login, account.masterToken, uid.toSerialized(), userInfo, null, stash, null, null, null))
        return uid
    }

    internal fun sync(name: String, adapter: SyncAdapter = graph.syncAdapter(backend.baseUrl)): SyncResult =
        SyncResult().also { adapter.onPerformSync(Account(name, AccountRow.ACCOUNT_TYPE), Bundle(), "com.yandex.passport", null, it) }
}
