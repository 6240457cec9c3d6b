package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.AccountUpgradeRefusePerformer
import com.yandex.passport.internal.methods.performer.AccountUpgradeStatusPerformer
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.upgrader.CompleteAccountUpgradeUseCase
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase
import com.yandex.passport.internal.upgrader.UpgradeStatusWriter
import com.yandex.passport.internal.upgrader.UpgradeType
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase
import com.yandex.passport.sloth.data.SlothVariant
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * Job 97 (account upgrade, lite or social to full), through the methods the host calls and the
 * upgrade screen's model, joined as the library's component joins them, against the backend
 * stand-in's completion status.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUpgradeTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val appInfo = PassportAppInfo(context, LocaleHelper(graph.properties))
    private val shortInfo = graph.userInfoRequest(backend.baseUrl)
    private val reporter = UpgraderReporter(graph.reporting, graph.features)
    private val writer = UpgradeStatusWriter(graph.updater, graph.clock)

    private val getStatus = AccountUpgradeStatusPerformer(
        graph.retriever,
        CompleteAccountUpgradeUseCase(graph.dispatchers, graph.retriever, shortInfo, appInfo, writer, reporter, EnvironmentDataMapper()),
        reporter,
    )
    private val decline = AccountUpgradeRefusePerformer(UpgradeStashUseCase(graph.dispatchers, graph.retriever, writer, reporter))
    private val launch = UpgradeLaunchUseCase(
        graph.dispatchers,
        GetUpgradeUrlUseCase(graph.retriever, shortInfo, EnvironmentDataMapper(), appInfo),
        graph.retriever,
        reporter,
    )

    @After
    fun stop() = backend.close()

    private fun signIn(account: PassportBackendServer.Account): Uid = graph.onBinderThread {
        runBlocking {
            AuthorizeByMasterTokenUseCase(
                graph.dispatchers,
                LoginWithMasterTokenUseCase(
                    graph.dispatchers, graph.userInfo(backend.baseUrl), graph.tokenReporter, graph.database,
                    LanguageProvider(context, LocaleHelper(graph.properties)),
                ),
                AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags),
            ).execute(AuthorizeByMasterTokenUseCase.Params(Environment.PRODUCTION, MasterToken(account.masterToken), emptyList()))
                .getOrThrow().uid
        }
    }

    private fun status(uid: Uid, type: UpgradeType) = graph.onBinderThread {
        getStatus.perform(ApiMethod.GetAccountUpgradeStatusMethod(uid, type)) as Result<*>
    }.getOrThrow()

    /** The upgrade screen's model, made as the component makes it, started for [uid]. */
    private fun screenEvent(uid: Uid): AccountUpgradeViewModel.EventItem {
        val viewModel = UpgradeViewModelProvider.create(Provider { launch }).get() as AccountUpgradeViewModel
        viewModel.start(UpgraderExtras(uid, PassportTheme.LIGHT))
        return graph.onBinderThread { runBlocking { viewModel.events().first() } }
    }

    @Test
    fun liteAccountIsOfferedItsUpgradePageAndCanDeclineIt() {
        val lite = backend.addAccount("lite.user")
        backend.offerCompletion(lite, "${backend.baseUrl}/profile/upgrade")
        val uid = signIn(lite)

        assertEquals(UpgradeStatus.NEEDED, status(uid, UpgradeType.ACTUAL))
        assertEquals(UpgradeStatus.NEEDED, status(uid, UpgradeType.CACHED))

        val launch = screenEvent(uid) as AccountUpgradeViewModel.EventItem.Launch
        val variant = launch.params.variant as SlothVariant.AccountUpgrade
        assertEquals("${backend.baseUrl}/profile/upgrade", variant.url)
        assertEquals(uid, variant.uid)

        (graph.onBinderThread { decline.perform(ApiMethod.OnAccountUpgradeDeclinedMethod(uid)) } as Result<*>).getOrThrow()
        assertEquals(UpgradeStatus.SKIPPED, status(uid, UpgradeType.CACHED))
    }

    @Test
    fun fullAccountNeedsNoUpgradeAndHasNoUpgradePage() {
        val uid = signIn(backend.addAccount("full.user"))

        assertEquals(UpgradeStatus.NOT_NEEDED, status(uid, UpgradeType.ACTUAL))
        assertTrue(screenEvent(uid) is AccountUpgradeViewModel.EventItem.Error)
    }
}
