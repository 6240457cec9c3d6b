/*
 * Supplies the account, analytics, experiments, sync and system-service objects the core needs,
 * mostly by calling constructors with other bindings. Accounts come from AccountsStore and
 * SsoMigrationHelper through AccountsRetriever. AccountManagerHelper wraps the platform
 * AccountManager and feeds AccountsUpdater, which in turn feeds AccountsSynchronizer. Analytics
 * run from IReporterYandex through AnalyticsTracker into EventReporter. The class and some of its
 * providers are open, so a subclass can replace those bindings.
 */
package com.yandex.passport.internal.di.module

import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.api.limited.LimitedAccess
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.util.AndroidUtils
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.clipboard.ClipboardWriter
import com.yandex.passport.internal.clipboard.ClipboardWriter2
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsStore
import com.yandex.passport.internal.core.accounts.AccountsSynchronizer
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.core.announcing.AccountAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter
import com.yandex.passport.internal.helper.SsoMigrationHelper
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.internal.provider.communication.RequestExecutor
import com.yandex.passport.internal.provider.communication.PassportClient
import com.yandex.passport.internal.push.NotificationDisturbChecker
import com.yandex.passport.internal.push.PushSubscriptionManager
import com.yandex.passport.internal.report.MetricaEventReporter
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder
import com.yandex.passport.internal.report.reporters.UidFeatureReporter
import com.yandex.passport.internal.report.reporters.UidKeysReporter
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase
import com.yandex.passport.internal.util.DebugInfoUtil
import dagger.Module
import dagger.Provides
import io.appmetrica.analytics.IReporterYandex

@Module
internal open class PassportAppModule {

    @Provides
    open fun provideAccountsRetriever(
        immediateAccountsRetriever: AccountsStore,
        bootstrapHelper: SsoMigrationHelper
    ): AccountsRetriever {
        return AccountsRetriever(immediateAccountsRetriever, bootstrapHelper)
    }

    @Provides
    open fun provideAccountsUpdater(
        androidAccountManagerHelper: AccountManagerHelper,
        accountsChangesAnnouncer: AccountAnnouncer,
        eventReporter: EventReporter,
        revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
        stashReporter: UidKeysReporter,
        masterTokenReporter: AuthReporter2,
        properties: PassportProperties2,
        databaseHelper: DatabaseHelper,
        localUidReporter: UidFeatureReporter,
        currentAccountStorage: CurrentAccountStorage
    ): AccountsUpdater {
        // The arguments follow AccountsUpdater's constructor order, not this method's parameter
        // order. revokeMasterTokenUseCase moves to ninth place, after localUidReporter. Reordering
        // either list must keep each position matched to its type.
        return AccountsUpdater(
            androidAccountManagerHelper,
            accountsChangesAnnouncer,
            eventReporter,
            stashReporter,
            masterTokenReporter,
            properties,
            databaseHelper,
            localUidReporter,
            revokeMasterTokenUseCase,
            currentAccountStorage
        )
    }

    /**
     * This provider is not open, so, unlike the retriever, updater and analytics providers, a
     * subclass cannot override it.
     */
    @Provides
    fun provideIdentifiersProvider(
        applicationContext: Context,
        coroutineScopes: CoroutineScopeProvider,
        coroutineDispatchers: CoroutineDispatchers
    ): AnalyticalIdentifiersProvider = AnalyticalIdentifiersProvider(
        applicationContext,
        coroutineScopes,
        coroutineDispatchers
    )

    @Provides
    open fun provideAnalyticsHelper(
        applicationContext: Context,
        identifiersProvider: AnalyticalIdentifiersProvider,
        properties: PassportProperties2
    ): AnalyticsReporter {
        // The first version argument is the fixed string "7.47.0", the same literal that
        // CommonModule provides as the version name. The second comes from
        // AndroidUtils.getAppVersionName for the application context.
        return AnalyticsReporter(
            applicationContext,
            identifiersProvider,
            "7.47.0",
            AndroidUtils.getAppVersionName(applicationContext)
        )
    }

    /**
     * Each AnalyticsTracker wraps the injected IReporterYandex, and provideEventReporter builds
     * EventReporter on top of it.
     */
    @Provides
    fun provideAnalyticsTrackerWrapper(
        reporter: IReporterYandex
    ): AnalyticsTracker = AnalyticsTracker(reporter)

    @Provides
    fun provideAndroidAccountManagerHelper(
        applicationContext: Context,
        masterTokenEncrypter: MasterTokenEncrypter,
        eventReporter: EventReporter,
        stashReporter: UidKeysReporter,
        preferenceStorage: PreferenceStorage,
        clock: TimeProviderImpl,
        masterTokenTombstoneManager: DeviceAuthApi,
        databaseHelper: DatabaseHelper,
        localUidReporter: UidFeatureReporter
    ): AccountManagerHelper {
        // Each call builds a new helper around the platform AccountManager obtained from the
        // application context. The same context is also passed separately, as the third argument.
        return AccountManagerHelper(
            AccountManager.get(applicationContext),
            masterTokenEncrypter,
            applicationContext,
            eventReporter,
            stashReporter,
            preferenceStorage,
            clock,
            masterTokenTombstoneManager,
            databaseHelper,
            localUidReporter
        )
    }

    @Provides
    fun provideClipboardHelper(
        impl: ClipboardWriter2
    ): ClipboardWriter = impl

    @Provides
    fun provideClipboardManager(
        context: Context
    ): ClipboardManager? {
        // ContextCompat.getSystemService returns null when the service is unavailable, which is
        // why this binding is nullable and consumers must check it.
        return ContextCompat.getSystemService(context, ClipboardManager::class.java)
    }

    /**
     * Neither this provider nor provideTimeSource is scoped, so each request creates a fresh
     * TimeProviderImpl. Consumers of TimeProviderImpl and of TimeProvider never share an instance.
     */
    @Provides
    fun provideClock(): TimeProviderImpl {
        return TimeProviderImpl()
    }

    @Provides
    fun provideAppInfoHelper(
        context: Context,
        analyticsHelper: AnalyticsReporter,
        androidAccountManagerHelper: AccountManagerHelper,
        accountsRetriever: AccountsRetriever,
        experimentsHolder: ExperimentsHolder
    ): DebugInfoUtil {
        // The package name and PackageManager are taken from the injected context instead of from
        // separate bindings.
        return DebugInfoUtil(
            context.packageName,
            context.packageManager,
            analyticsHelper,
            androidAccountManagerHelper,
            accountsRetriever,
            experimentsHolder
        )
    }

    @Provides
    fun provideEventReporter(analyticsTrackerWrapper: AnalyticsTracker): EventReporter {
        return EventReporter(analyticsTrackerWrapper)
    }

    @Provides
    fun provideExperimentsCurrentSession(
        applicationContext: Context
    ): ExperimentsStorage {
        // The storage is backed by the preferences that ExperimentsStorage.openSessionPreferences
        // opens for the application context. An ExperimentsStorage from this provider is also
        // injected into provideExperimentsHolder.
        return ExperimentsStorage(
            ExperimentsStorage.openSessionPreferences(applicationContext)
        )
    }

    @Provides
    fun provideExperimentsConfig(applicationContext: Context): ExperimentsExcluder {
        // The numeric first argument is a fixed constant, and the package name is read from the
        // application context.
        return ExperimentsExcluder(
            74700,
            applicationContext.packageName
        )
    }

    @Provides
    fun provideExperimentsHolder(
        applicationContext: Context,
        clock: TimeProviderImpl,
        experimentsFilter: RestrictionsFilter,
        experimentReporter: ReportParamsForwarder,
        commonParamsProvider: SessionParamsProvider,
        experimentsCurrentSession: ExperimentsStorage
    ): ExperimentsHolder {
        // ExperimentsHolder.create(applicationContext) is evaluated here and passed as the second
        // argument, between the clock and the restrictions filter.
        return ExperimentsHolder(
            clock,
            ExperimentsHolder.create(applicationContext),
            experimentsFilter,
            experimentReporter,
            commonParamsProvider,
            experimentsCurrentSession
        )
    }

    /**
     * Code that depends on RequestExecutor receives the PassportClient instance that Dagger
     * builds.
     */
    @Provides
    fun provideProviderCommunication(
        impl: PassportClient
    ): RequestExecutor = impl

    @Provides
    fun provideAccountsSynchronizer(
        accountsUpdater: AccountsUpdater,
        clock: TimeProviderImpl,
        getAllUserInfoUseCase: MegaUserInfoUseCase,
        databaseHelper: DatabaseHelper,
        uiLanguageProvider: UiLanguageProvider,
        flagRepository: ExperimentFlagResolver,
        memberAccountRepository: MemberAccountRepository
    ): AccountsSynchronizer {
        // The synchronizer's period comes from the AnnouncingFlag value, converted to Int and
        // wrapped by Duration.ofTime. The flag is read once, when this provider runs, so a later
        // change to the flag affects only synchronizers built after it.
        return AccountsSynchronizer(
            Duration.ofTime(flagRepository.getValue(AnnouncingFlag.flag).toInt()),
            accountsUpdater,
            clock,
            getAllUserInfoUseCase,
            databaseHelper,
            memberAccountRepository,
            uiLanguageProvider
        )
    }

    @Provides
    fun provideNotificationHelper(
        scheduler: PushSubscriptionManager,
        context: Context
    ): NotificationDisturbChecker {
        return NotificationDisturbChecker(NotificationManagerCompat.from(context))
    }

    @Provides
    fun provideCommonPermissionChecker(context: Context): PermissionManager {
        return PermissionManager(context)
    }

    /**
     * Binds the report-package EventReporter, a different type from the analytics EventReporter
     * above, to MetricaEventReporter. The fully qualified name keeps the two types apart.
     */
    @Provides
    fun provideReporter(
        metricaReporter: MetricaEventReporter
    ): com.yandex.passport.internal.report.EventReporter = metricaReporter

    @Provides
    fun provideSyncHelper(
        applicationContext: Context,
        clock: TimeProviderImpl,
        flagRepository: ExperimentFlagResolver
    ): SyncHelper {
        val authority = applicationContext.getString(R.string.passport_sync_adapter_content_authority)
        // The sync period uses the same AnnouncingFlag conversion as provideAccountsSynchronizer,
        // so both read one interval setting.
        val syncPeriod = Duration.ofTime(flagRepository.getValue(AnnouncingFlag.flag).toInt())
        return SyncHelper(applicationContext, authority, syncPeriod, clock)
    }

    @Provides
    fun provideTimeSource(): TimeProvider {
        return TimeProviderImpl()
    }

    // The properties are read, but no limited access implementation is provided.
    @Provides
    fun provideLimitedApi(properties: PassportProperties2): LimitedAccess? {
        properties.limitedAccessConfig
        return null
    }
}
