/*
 * Dagger factory for ReporterHub, whose constructor takes an Android Context, two account helpers,
 * a push delegate, a device auth API, a base URL dispatcher, a ReportingClient and FeatureFlags.
 * The eight providers are held as raw types and matched to these parameters purely by position, as
 * the casts in get() show. Each get() queries all eight providers in order and builds a new hub;
 * nothing is cached.
 */
package com.yandex.passport.internal.report.reporters;

import android.content.Context;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.push.PushDelegate;
import com.yandex.passport.internal.report.ReportingClient;

public final class ReporterHubProvider implements dagger.internal.Factory {
    /**
     * get() casts what this provider yields to Context, the hub's first argument.
     */
    private final javax.inject.Provider diaryReporterProvider;
    /**
     * get() casts what this provider yields to AccountManagerHelper.
     */
    private final javax.inject.Provider accountsToReportProvider;
    /**
     * get() casts what this provider yields to AccountsRetriever.
     */
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider pushServiceClientProvider;
    private final javax.inject.Provider deviceAuthApiProvider;
    /**
     * Supplies the BaseUrlDispatcher argument.
     */
    private final javax.inject.Provider networkClientProvider;
    /**
     * Supplies the ReportingClient argument.
     */
    private final javax.inject.Provider reportingProvider;
    private final javax.inject.Provider featureFlagsProvider;

    /**
     * The parameter order fixes which argument each provider fills. Reordering here without
     * matching get() sends objects to the wrong cast.
     */
    public ReporterHubProvider(javax.inject.Provider diaryReporterProvider, javax.inject.Provider accountsToReportProvider, javax.inject.Provider accountProvider, javax.inject.Provider pushServiceClientProvider, javax.inject.Provider deviceAuthApiProvider, javax.inject.Provider networkClientProvider, javax.inject.Provider reportingProvider, javax.inject.Provider featureFlagsProvider) {
        this.diaryReporterProvider = diaryReporterProvider;
        this.accountsToReportProvider = accountsToReportProvider;
        this.accountProvider = accountProvider;
        this.pushServiceClientProvider = pushServiceClientProvider;
        this.deviceAuthApiProvider = deviceAuthApiProvider;
        this.networkClientProvider = networkClientProvider;
        this.reportingProvider = reportingProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static ReporterHubProvider create(javax.inject.Provider diaryReporterProvider, javax.inject.Provider accountsToReportProvider, javax.inject.Provider accountProvider, javax.inject.Provider pushServiceClientProvider, javax.inject.Provider deviceAuthApiProvider, javax.inject.Provider networkClientProvider, javax.inject.Provider reportingProvider, javax.inject.Provider featureFlagsProvider) {
        return new ReporterHubProvider(diaryReporterProvider, accountsToReportProvider, accountProvider, pushServiceClientProvider, deviceAuthApiProvider, networkClientProvider, reportingProvider, featureFlagsProvider);
    }

    /**
     * Typed path that needs all eight dependencies already resolved and passes them straight to
     * the hub constructor.
     */
    public static ReporterHub newInstance(Context context, AccountManagerHelper accountManagerHelper, AccountsRetriever accountsRetriever, PushDelegate pushServiceClient, DeviceAuthApi deviceAuthApi, BaseUrlDispatcher networkClient, ReportingClient reportingClient, FeatureFlags featureFlags) {
        return new ReporterHub(context, accountManagerHelper, accountsRetriever, pushServiceClient, deviceAuthApi, networkClient, reportingClient, featureFlags);
    }

    @Override
    public ReporterHub get() {
        // Providers are read left to right. If one yields the wrong type, the ClassCastException
        // stops the call, and later providers are never queried.
        return newInstance((Context) this.diaryReporterProvider.get(), (AccountManagerHelper) this.accountsToReportProvider.get(),
                (AccountsRetriever) this.accountProvider.get(),
                (PushDelegate) this.pushServiceClientProvider.get(), (DeviceAuthApi) this.deviceAuthApiProvider.get(),
                (BaseUrlDispatcher) this.networkClientProvider.get(), (ReportingClient) this.reportingProvider.get(),
                (FeatureFlags) this.featureFlagsProvider.get());
    }
}
