/*
 * Runs AccountLinker against a local PassportBackendServer. Each test registers two accounts on
 * the server and writes matching rows into the test graph's database, one with primary alias type
 * 1 and one with type 10. It then calls linkAccounts and checks the server's link state and the
 * stored master tokens. The linker reads accounts through the graph's retriever and marks tokens
 * through its updater. It reaches the server through a registry that holds one client, for
 * PRODUCTION, which is also the environment store() gives every uid.
 */
package com.yandex.passport.internal.core.linkage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * Account linkage: the linker, joined as the accounts provider takes it, links a stored
 * Yandex account with a stored provider account through the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLinkerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and graph, and
     * close() releases both.
     */
    private val backend = PassportBackendServer.start()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val client = graph.backendClient(backend.baseUrl)
    /**
     * The registry holds a client for PRODUCTION only, which matches the environment of every uid
     * that store() creates.
     */
    private val linker = AccountLinker(
        graph.retriever,
        graph.updater,
        EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build(),
    )

    /**
     * The database is closed before the server, releasing both resources this instance opened.
     */
    @After
    fun close() {
        graph.database.close()
        backend.close()
    }

    /** The Yandex account's token goes first and the provider's second, whichever uid is named first. */
    @Test
    fun linksTheYandexAccountWithTheProviderAccount() {
        val yandex = backend.addAccount("calendar.user")
        val provider = backend.addAccount("provider.user")
        val yandexUid = store(yandex, aliasType = 1)
        val providerUid = store(provider, aliasType = 10)

        // The uids are passed with the type 10 account first, so the test shows that argument
        // order does not decide which token goes first.
        linker.linkAccounts(providerUid, yandexUid)

        assertTrue(backend.isLinked(yandex.uid, provider.uid))
    }

    /** A token the backend refuses names its account, and only that account's stored token is dropped. */
    @Test
    fun aRefusedProviderTokenIsDroppedAndNamed() {
        val yandex = backend.addAccount("calendar.user")
        val provider = backend.addAccount("provider.user")
        val yandexUid = store(yandex, aliasType = 1)
        val providerUid = store(provider, aliasType = 10)
        // Only the type 10 account's token is revoked, so the server refuses just that one and the
        // test can check which uid the failure names.
        backend.revoke(provider.masterToken)

        // runCatching keeps the thrown exception so its type and message can be inspected instead
        // of ending the test.
        val error = runCatching { linker.linkAccounts(yandexUid, providerUid) }.exceptionOrNull()

        assertTrue(error is MasterTokenMissingException)
        assertTrue(error!!.message!!.contains("$providerUid"))
        val accounts = graph.retriever.retrieve()
        assertTrue(accounts.findAccountByUid(providerUid)!!.masterToken.isInvalid)
        assertFalse(accounts.findAccountByUid(yandexUid)!!.masterToken.isInvalid)
        assertFalse(backend.isLinked(yandex.uid, provider.uid))
    }

    private fun store(account: PassportBackendServer.Account, aliasType: Int): Uid {
        val uid = Uid.create(Environment.PRODUCTION, account.uid)
        // The primary alias type is the only field that differs between the two stored accounts in
        // these tests besides uid and login, which also serves as display name.
        val userInfo = """{"uid":${account.uid},"display_name":"${account.login}","primary_alias_type":$aliasType}"""
        // The serialized uid ties the row to the server's account, and the other nullable columns
        // stay null.
        graph.database.putAccountRow(AccountRow(account.login, account.masterToken, uid.toSerialized(), userInfo, null, null, null, null, null))
        return uid
    }
}
