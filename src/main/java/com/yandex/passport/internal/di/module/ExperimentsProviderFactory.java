package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter;
import com.yandex.passport.internal.report.SessionParamsProvider;
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder;
import oi.e_2;
import oi.h_2;

/**
 * Builds the ExperimentsHolder from six dependencies, including an ExperimentsStorage, through
 * PassportAppModule.provideExperimentsHolder.
 */
public final class ExperimentsProviderFactory implements e_2<ExperimentsHolder> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<TimeProviderImpl> timeProviderProvider;

  private final a_2<RestrictionsFilter> restrictionsFilterProvider;

  private final a_2<ReportParamsForwarder> reportParamsForwarderProvider;

  private final a_2<SessionParamsProvider> sessionParamsProviderProvider;

  private final a_2<ExperimentsStorage> experimentsStorageProvider;

  /**
   * Stores providers only. The storage, filter and session parameters are first requested when
   * get() is called, not when this factory is constructed.
   */
  public ExperimentsProviderFactory(PassportAppModule module, a_2<Context> contextProvider,
      a_2<TimeProviderImpl> timeProviderProvider,
      a_2<RestrictionsFilter> restrictionsFilterProvider,
      a_2<ReportParamsForwarder> reportParamsForwarderProvider,
      a_2<SessionParamsProvider> sessionParamsProviderProvider,
      a_2<ExperimentsStorage> experimentsStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.restrictionsFilterProvider = restrictionsFilterProvider;
    this.reportParamsForwarderProvider = reportParamsForwarderProvider;
    this.sessionParamsProviderProvider = sessionParamsProviderProvider;
    this.experimentsStorageProvider = experimentsStorageProvider;
  }

  /**
   * Resolves in parameter order: context, time provider, restrictions filter, report params
   * forwarder, session params provider, experiments storage. If any provider throws, the ones
   * after it are never asked and no holder is built.
   */
  @Override
  public ExperimentsHolder get() {
    return provideExperimentsProvider(module, contextProvider.get(), timeProviderProvider.get(), restrictionsFilterProvider.get(), reportParamsForwarderProvider.get(), sessionParamsProviderProvider.get(), experimentsStorageProvider.get());
  }

  public static ExperimentsProviderFactory create(PassportAppModule module,
      a_2<Context> contextProvider, a_2<TimeProviderImpl> timeProviderProvider,
      a_2<RestrictionsFilter> restrictionsFilterProvider,
      a_2<ReportParamsForwarder> reportParamsForwarderProvider,
      a_2<SessionParamsProvider> sessionParamsProviderProvider,
      a_2<ExperimentsStorage> experimentsStorageProvider) {
    return new ExperimentsProviderFactory(module, contextProvider, timeProviderProvider, restrictionsFilterProvider, reportParamsForwarderProvider, sessionParamsProviderProvider, experimentsStorageProvider);
  }

  /**
   * Static path for callers that already hold all six values. They are passed to the module
   * unchanged and in the same order.
   */
  public static ExperimentsHolder provideExperimentsProvider(PassportAppModule instance,
      Context context, TimeProviderImpl timeProvider, RestrictionsFilter restrictionsFilter,
      ReportParamsForwarder reportParamsForwarder, SessionParamsProvider sessionParamsProvider,
      ExperimentsStorage experimentsStorage) {
    return h_2.d(instance.provideExperimentsHolder(context, timeProvider, restrictionsFilter, reportParamsForwarder, sessionParamsProvider, experimentsStorage));
  }
}
