package com.yandex.passport.internal.sso

import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.network.RevokeMasterTokenRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRevoker
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.accounts.AccountsStore
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.core.announcing.AccountAnnouncer
import com.yandex.passport.internal.core.announcing.AnnouncingHelper
import com.yandex.passport.internal.core.announcing.SelfAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.helper.SsoMigrationHelper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.push.PushRegistrar
import com.yandex.passport.internal.push.PushRegistrationDispatcher
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionManager
import com.yandex.passport.internal.push.PushSubscriptionUpdater
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder
import com.yandex.passport.internal.report.reporters.UidFeatureReporter
import com.yandex.passport.internal.report.reporters.UidKeysReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.usecase.XTokenUseCase
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer
import dagger.Lazy
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 102 (SSO): another trusted application's accounts come in on the first read of the
 * accounts (the SSO bootstrap asks its provider), are stored and mirrored into the system
 * account manager; a later removal it announces removes the account here too. The graph is built
 * as the library's Dagger component joins it.
 */
@RunWith(RobolectricTestRunner::class)
class SsoAccountsSyncTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dispatchers = CoroutineDispatchersImpl()
    private val scopes = CoroutineScopeProviderImpl(dispatchers)
    private val clock = TimeProviderImpl()
    private val preferences = PreferenceStorage(context)
    private val database = DatabaseHelper(context, encrypt = { it }, decrypt = { it })
    private val properties = PassportProperties.Builder().build()

    private val appMetrica = object : IReporterYandex {
        override fun reportEvent(name: String, params: MutableMap<String, Any>?) = Unit
        override fun reportError(name: String, message: String?) = Unit
        override fun reportError(name: String, message: String?, throwable: Throwable?) = Unit
        override fun getReported(): MutableList<AppMetrica.Record> = mutableListOf()
        override fun reportError(name: String, throwable: Throwable?) = Unit
        override fun reportRtmError(event: RtmErrorEvent?) = Unit
        override fun reportUnhandledException(throwable: Throwable?) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) = Unit
        override fun clearAppEnvironment() = Unit
    }
    private val noParams = object : RequestParamsProvider {
        override fun getRequestParams() = emptyList<Pair<String, String>>()
    }
    private val session = ExperimentsStorage(ExperimentsStorage.openSessionPreferences(context))
    private val flags = ExperimentFlagResolver(
        FeatureFlagResolver(),
        ExperimentsHolder(
            clock,
            ExperimentsHolder.create(context),
            RestrictionsFilter(ExperimentsExcluder(version = 7000, appId = context.packageName)),
            ReportParamsForwarder(EnvironmentReporter(appMetrica)),
            noParams,
            session,
        ),
        OverridesStorage(context),
        session,
    )
    private val features = FeatureFlags(flags)
    private val reporting = ReportingClient(
        object : com.yandex.passport.internal.report.EventReporter {
            override fun reportError(error: ErrorReport) = Unit
            override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        },
        SessionParamsProvider(PassportAppInfo(context, LocaleHelper(properties)), properties),
        features,
    )
    private val eventReporter = EventReporter(AnalyticsTracker(appMetrica))
    private val tokenReporter = AuthReporter2(reporting, features)
    private val deviceAuthApi = object : DeviceAuthApi {
        override suspend fun commitDeviceAuthorization(deviceId: String?, clientId: String?) = Unit
        override suspend fun submitDeviceAuthorization(deviceId: String?, clientId: String?) = Unit
        override suspend fun sendAuthToTrack(deviceId: String?) = false
    }
    private val accountManagerHelper = AccountManagerHelper(
        AccountManager.get(context), MasterTokenEncrypter(context, preferences), context, eventReporter,
        UidKeysReporter(reporting, features), preferences, clock, deviceAuthApi, database, UidFeatureReporter(reporting, features),
    )
    private val resolver = SsoApplicationsResolver(context, eventReporter)
    private val eligibility = SsoEligibilityChecker(properties, flags)
    private val ssoClient = SsoContentProviderClient(context, eventReporter, resolver)
    private val lastActions = AccountLastActionHelper(database, clock)
    private lateinit var syncHelper: SsoAccountsSyncHelper
    private val ssoAnnouncer = SsoAnnouncer(context, resolver, eligibility, eventReporter, ssoClient, Lazy { syncHelper })
    private val pushRegistrar = object : PushRegistrar {
        override suspend fun onPushMessage(uid: Uid) = Unit
        override suspend fun onPushToken(uid: Uid?) = Unit
        override suspend fun onPushAction(pushPlatform: PushPlatform, str: String?) = Unit
    }
    private val pushManager = PushSubscriptionManager(
        context, properties, com.yandex.passport.common.permission.PermissionManager(context), flags,
        PushRegistrationDispatcher(context, scopes, dispatchers, PushSubscriptionUpdater(dispatchers, preferences, Lazy { pushRegistrar })),
    )
    private lateinit var announcer: AccountAnnouncer
    private val backuper = AccountsBackuper(
        accountManagerHelper, database, SyncHelper(context, "com.yandex.passport.sync", Duration(3_600_000), clock),
        Lazy { announcer }, preferences, eventReporter, properties, flags,
    )
    private val revokeMasterToken = RevokeMasterTokenUseCase(
        dispatchers,
        RevokeMasterTokenRequest(
            dispatchers,
            RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient())),
            object : NetworkRequestHandler {
                override fun setCallback(callback: ApiResult<*, *>) = Unit
                override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
            },
            RevokeMasterTokenRequest.ResponseTransformer(),
            RevokeMasterTokenRequest.ResultTransformer(),
            RevokeMasterTokenRequest.RequestExecutor(
                BaseUrlRequestFactory(EnvironmentBaseUrlProvider(BaseUrlDispatcher(UrlOverrides(emptyMap())), EnvironmentDataMapper())),
                CommonBackendQuery(
                    AnalyticalIdentifiersProvider(context, scopes, dispatchers),
                    object : ClientInfo {
                        override fun getClientId() = context.packageName
                        override fun getClientSecret() = ""
                    },
                    clock,
                    noParams,
                ),
            ),
            deviceAuthApi,
        ),
        XTokenUseCase(dispatchers, MasterCredentialsProvider(properties), accountManagerHelper),
        MasterCredentialsProvider(properties),
        tokenReporter,
        EnvironmentDataMapper(),
        ClientTokenDroppingInteractor(database, eventReporter, PushSubscriber(preferences), pushManager),
    )

    init {
        announcer = AccountAnnouncer(
            AnnouncingHelper(context, clock, AnnouncementReporter(reporting, features), AnalyticalIdentifiersProvider(context, scopes, dispatchers)),
            backuper, pushManager, SelfAnnouncer(context), ssoAnnouncer, lastActions, database, flags,
        )
    }

    private val updater = AccountsUpdater(
        accountManagerHelper, announcer, eventReporter, UidKeysReporter(reporting, features), tokenReporter, properties,
        database, UidFeatureReporter(reporting, features), revokeMasterToken, CurrentAccountStorage(preferences),
    )
    private val store = AccountsStore(accountManagerHelper, database, backuper, CorruptedAccountRepairer(updater, eventReporter), eventReporter, clock)

    init {
        syncHelper = SsoAccountsSyncHelper(
            AccountsSaver(updater, store, eventReporter, flags),
            AccountRevoker(updater, MemberAccountRepository(), store, flags),
            store, lastActions, ssoClient, eligibility, eventReporter,
        )
    }

    private val retriever = AccountsRetriever(store, SsoMigrationHelper(context, preferences, SsoBootstrapper(resolver, ssoAnnouncer, syncHelper), eligibility))
    private val ssoProvider = SsoAccountsProvider(resolver, syncHelper, tokenReporter)

    @After
    fun close() = database.close()

    private fun installTrusted(packageName: String) {
        val trusted = Signature(
            SsoApplicationsResolver.decodeCertificate(context.getString(R.string.passport_sso_trusted_certificate)).encoded
        )
        val packageManager = shadowOf(context.packageManager)
        val application = ApplicationInfo().also { it.packageName = packageName }
        packageManager.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.signatures = arrayOf(trusted)
            it.applicationInfo = application
        })
        val receiver = ResolveInfo().also {
            it.activityInfo = ActivityInfo().also { info ->
                info.packageName = packageName
                info.name = "$packageName.SsoReceiver"
                info.applicationInfo = application
            }
        }
        packageManager.addResolveInfoForIntent(Intent(ANNOUNCEMENT), receiver)
        packageManager.addResolveInfoForIntent(Intent(ANNOUNCEMENT).setPackage(packageName), receiver)
        Robolectric.buildContentProvider(OtherApplicationProvider::class.java)
            .create(ProviderInfo().also { it.authority = "$packageName.passport.internal" })
    }

    @Test
    fun accountsOfATrustedApplicationComeInOnFirstReadAndLeaveWithItsRemoval() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).setLongVersionCode(80000)
        installTrusted(MAIL)
        val ivan = Uid.create(Environment.PRODUCTION, 1L)
        val added = clock.currentTimeSeconds - 60
        OtherApplicationProvider.accounts = listOf(
            SsoAccount(
                AccountAction(ivan, added, AccountAction.AccountActionType.ADD, 0),
                AccountRow("Ivan.Petrov", "token-1", ivan.toSerialized(), USER_INFO, null, null, null, null, null),
            )
        )

        val accounts = retriever.retrieve()

        assertEquals(ivan, accounts.findAccountByName("ivan-petrov")?.uid)
        assertEquals(listOf("Ivan.Petrov"), AccountManager.get(context).getAccountsByType(AccountRow.ACCOUNT_TYPE).map { it.name })
        // This application announced its accounts back to the other one.
        assertEquals(listOf(ivan), OtherApplicationProvider.inserted.map { it.accountAction.uid }.distinct())

        ssoProvider.insertAccounts(
            listOf(SsoAccount(AccountAction(ivan, added + 30, AccountAction.AccountActionType.DELETE, 0), null)),
            MAIL,
        )

        assertNull(retriever.retrieve().findAccountByUid(ivan))
        assertEquals(emptyList<String>(), AccountManager.get(context).getAccountsByType(AccountRow.ACCOUNT_TYPE).map { it.name })
    }

    /** The library's provider in the other application, as this one's SSO client sees it. */
    class OtherApplicationProvider : ContentProvider() {
        override fun onCreate() = true

        override fun call(method: String, arg: String?, extras: Bundle?): Bundle = when (method) {
            SsoContentProviderClient.METHOD_GET_ACCOUNTS -> SsoAccount.listToBundle(accounts)
            else -> Bundle().also { inserted += SsoAccount.listFromBundle(extras ?: Bundle()) }
        }

        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            var accounts: List<SsoAccount> = emptyList()
            val inserted = mutableListOf<SsoAccount>()
        }
    }

    private companion object {
        const val ANNOUNCEMENT = "com.yandex.passport.ACTION_SSO_ANNOUNCEMENT"
        const val MAIL = "com.example.mail"
        const val USER_INFO = """{"uid":1,"display_name":"Ivan","primary_alias_type":1}"""
    }
}
