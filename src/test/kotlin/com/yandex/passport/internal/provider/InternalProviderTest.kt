package com.yandex.passport.internal.provider

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.impl.BaseApiImpl
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.AccountByUidPerformer
import com.yandex.passport.internal.methods.performer.AccountsListPerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByMasterTokenPerformer
import com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.report.diary.DiaryReportScheduler
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * Job 101 from the host: the app's account client (BaseApiImpl over the method requester, as
 * PassportSdk builds it) calls the library's InternalProvider under the app's authority, which
 * runs each method through the MethodPerformerDispatcher: an account added by its master token is
 * listed and read back by its uid; an unknown uid comes back to the host as AccountNotFoundException.
 */
@RunWith(RobolectricTestRunner::class)
class InternalProviderTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val requester = MethodRequestDispatcher(context)
    private val client = BaseApiImpl(context, requester, graph.appMetrica)

    @Before
    fun startProvider() {
        val addAccount = AuthorizeByMasterTokenPerformer(
            AuthorizeByMasterTokenUseCase(
                graph.dispatchers,
                LoginWithMasterTokenUseCase(
                    graph.dispatchers, graph.userInfo(backend.baseUrl), graph.tokenReporter, graph.database,
                    LanguageProvider(context, LocaleHelper(graph.properties)),
                ),
                AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags),
            ),
            ErrorMapper(),
        )
        val dispatcher = graph.dispatcher(
            DiaryReportScheduler(graph.flags, graph.clock, graph.unused(), graph.unused(), graph.dispatchers),
            addAccount,
            AccountsListPerformer(graph.retriever, AccountFilterRepository()),
            AccountByUidPerformer(graph.retriever),
        )
        PassportDi.setComponent(graph.component("getMethodPerformDispatcher" to dispatcher))
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName))
    }

    @After
    fun stop() = backend.close()

    @Test
    fun theHostListsAndReadsTheAccountsThroughTheProvider() {
        val account = backend.addAccount("host.user")

        val added = graph.onBinderThread {
            requester.execute(ApiMethod.AddAccountMethod(Environment.PRODUCTION, account.masterToken, emptyList()))
        }.getOrThrow() as PassportAccountImpl
        val listed = graph.onBinderThread { runBlocking { client.getAccounts(AccountsFilter.Builder().build()) } }.getOrThrow()
        val read = graph.onBinderThread { runBlocking { client.getAccount(added.uid) } }.getOrThrow()

        assertEquals(account.uid, added.uid.value)
        assertEquals(listOf(account.uid), listed.map { it.uid.value })
        assertEquals(account.uid, read.uid.value)
    }

    @Test
    fun anUnknownUidReachesTheHostAsAccountNotFound() {
        val failure = graph.onBinderThread {
            runBlocking { client.getAccount(PassportUid.Factory.from(Environment.PRODUCTION, 42L)) }
        }.exceptionOrNull()

        assertTrue("got $failure", failure is AccountNotFoundException)
    }
}
