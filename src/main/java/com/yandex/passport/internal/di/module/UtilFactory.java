package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.util.PassportUtil;
import oi.e_2;
import oi.h_2;

/**
 * Builds PassportUtil through PassportAppModule.provideAppInfoHelper from five dependencies, one
 * of them the AccountManagerHelper.
 */
public final class UtilFactory implements e_2<PassportUtil> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<AnalyticsReporter> analyticsReporterProvider;

  private final a_2<AccountManagerHelper> accountManagerHelperProvider;

  private final a_2<AccountsRetriever> accountsRetrieverProvider;

  private final a_2<ExperimentsHolder> experimentsHolderProvider;

  /**
   * Keeps providers rather than values, so an AccountManagerHelper is only asked for when get()
   * runs, not when this factory is built.
   */
  public UtilFactory(PassportAppModule module, a_2<Context> contextProvider,
      a_2<AnalyticsReporter> analyticsReporterProvider,
      a_2<AccountManagerHelper> accountManagerHelperProvider,
      a_2<AccountsRetriever> accountsRetrieverProvider,
      a_2<ExperimentsHolder> experimentsHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.experimentsHolderProvider = experimentsHolderProvider;
  }

  /**
   * Resolves the providers left to right: context, analytics reporter, account manager helper,
   * accounts retriever, experiments holder. A provider that throws stops the ones after it.
   * Sharing between results is decided by the providers.
   */
  @Override
  public PassportUtil get() {
    return provideUtil(module, contextProvider.get(), analyticsReporterProvider.get(), accountManagerHelperProvider.get(), accountsRetrieverProvider.get(), experimentsHolderProvider.get());
  }

  public static UtilFactory create(PassportAppModule module, a_2<Context> contextProvider,
      a_2<AnalyticsReporter> analyticsReporterProvider,
      a_2<AccountManagerHelper> accountManagerHelperProvider,
      a_2<AccountsRetriever> accountsRetrieverProvider,
      a_2<ExperimentsHolder> experimentsHolderProvider) {
    return new UtilFactory(module, contextProvider, analyticsReporterProvider, accountManagerHelperProvider, accountsRetrieverProvider, experimentsHolderProvider);
  }

  public static PassportUtil provideUtil(PassportAppModule instance, Context context,
      AnalyticsReporter analyticsReporter, AccountManagerHelper accountManagerHelper,
      AccountsRetriever accountsRetriever, ExperimentsHolder experimentsHolder) {
    return h_2.d(instance.provideAppInfoHelper(context, analyticsReporter, accountManagerHelper, accountsRetriever, experimentsHolder));
  }
}
