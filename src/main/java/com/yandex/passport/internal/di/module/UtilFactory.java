/*
 * get() resolves the Context, the AnalyticsReporter, the AccountManagerHelper, the
 * AccountsRetriever and the ExperimentsHolder in that order. It then hands them to the static
 * provideUtil, which forwards them unchanged to the module and checks the result. The
 * AccountManagerHelper is the type AccountsCoreFactory produces and the ExperimentsHolder the type
 * ExperimentsProviderFactory produces. Each get() therefore asks those bindings again.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.util.DebugInfoUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds DebugInfoUtil through PassportAppModule.provideAppInfoHelper from five dependencies, one
 * of them the AccountManagerHelper.
 */
public final class UtilFactory implements Factory<DebugInfoUtil> {
  private final PassportAppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the common AnalyticsReporter type, not the EventReporter that
   * AnalyticsReporterFactory yields.
   */
  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  /**
   * Resolved on every get() call, so building the DebugInfoUtil depends on the
   * AccountManagerHelper binding, whatever that binding itself requires.
   */
  private final Provider<AccountManagerHelper> accountManagerHelperProvider;

  private final Provider<AccountsRetriever> accountsRetrieverProvider;

  /**
   * The last argument passed to provideAppInfoHelper.
   */
  private final Provider<ExperimentsHolder> experimentsHolderProvider;

  public UtilFactory(PassportAppModule module, Provider<Context> contextProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider,
      Provider<ExperimentsHolder> experimentsHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.experimentsHolderProvider = experimentsHolderProvider;
  }

  @Override
  public DebugInfoUtil get() {
    // Resolves the five providers left to right before the module runs; if any of them throws, the
    // later ones are not called and no DebugInfoUtil is built.
    return provideUtil(module, contextProvider.get(), analyticsReporterProvider.get(), accountManagerHelperProvider.get(), accountsRetrieverProvider.get(), experimentsHolderProvider.get());
  }

  /**
   * A static counterpart of the constructor; the provider order must stay the same as in the
   * constructor and in provideUtil.
   */
  public static UtilFactory create(PassportAppModule module, Provider<Context> contextProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider,
      Provider<ExperimentsHolder> experimentsHolderProvider) {
    return new UtilFactory(module, contextProvider, analyticsReporterProvider, accountManagerHelperProvider, accountsRetrieverProvider, experimentsHolderProvider);
  }

  public static DebugInfoUtil provideUtil(PassportAppModule instance, Context context,
      AnalyticsReporter analyticsReporter, AccountManagerHelper accountManagerHelper,
      AccountsRetriever accountsRetriever, ExperimentsHolder experimentsHolder) {
    // Throws NullPointerException if provideAppInfoHelper returns null, so a null DebugInfoUtil
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfoHelper(context, analyticsReporter, accountManagerHelper, accountsRetriever, experimentsHolder));
  }
}
