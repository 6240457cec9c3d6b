/*
 * Assembles the ExperimentsHolder from six dependencies via
 * PassportAppModule.provideExperimentsHolder. The inputs are a Context, a clock, a
 * RestrictionsFilter, a ReportParamsForwarder, a SessionParamsProvider and an ExperimentsStorage.
 * get() resolves each provider in declaration order and passes the values in that same order.
 * Direct callers with resolved values can use the static provideExperimentsProvider instead.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter;
import com.yandex.passport.internal.report.SessionParamsProvider;
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no built ExperimentsHolder; each get() call asks the module again with freshly resolved
 * arguments.
 */
public final class ExperimentsProviderFactory implements Factory<ExperimentsHolder> {
  private final PassportAppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the TimeProviderImpl, the same type CommonConfigFactory yields.
   */
  private final Provider<TimeProviderImpl> timeProviderProvider;

  private final Provider<RestrictionsFilter> restrictionsFilterProvider;

  private final Provider<ReportParamsForwarder> reportParamsForwarderProvider;

  private final Provider<SessionParamsProvider> sessionParamsProviderProvider;

  /**
   * Supplies the ExperimentsStorage, the type ExperimentsFactory yields; it is the last argument
   * of the module call.
   */
  private final Provider<ExperimentsStorage> experimentsStorageProvider;

  public ExperimentsProviderFactory(PassportAppModule module, Provider<Context> contextProvider,
      Provider<TimeProviderImpl> timeProviderProvider,
      Provider<RestrictionsFilter> restrictionsFilterProvider,
      Provider<ReportParamsForwarder> reportParamsForwarderProvider,
      Provider<SessionParamsProvider> sessionParamsProviderProvider,
      Provider<ExperimentsStorage> experimentsStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.restrictionsFilterProvider = restrictionsFilterProvider;
    this.reportParamsForwarderProvider = reportParamsForwarderProvider;
    this.sessionParamsProviderProvider = sessionParamsProviderProvider;
    this.experimentsStorageProvider = experimentsStorageProvider;
  }

  /**
   * Resolves all six providers left to right before calling the module; a provider that throws
   * stops the chain and no holder is built.
   */
  @Override
  public ExperimentsHolder get() {
    return provideExperimentsProvider(module, contextProvider.get(), timeProviderProvider.get(), restrictionsFilterProvider.get(), reportParamsForwarderProvider.get(), sessionParamsProviderProvider.get(), experimentsStorageProvider.get());
  }

  /**
   * A static counterpart of the constructor that takes the providers in the same order.
   */
  public static ExperimentsProviderFactory create(PassportAppModule module,
      Provider<Context> contextProvider, Provider<TimeProviderImpl> timeProviderProvider,
      Provider<RestrictionsFilter> restrictionsFilterProvider,
      Provider<ReportParamsForwarder> reportParamsForwarderProvider,
      Provider<SessionParamsProvider> sessionParamsProviderProvider,
      Provider<ExperimentsStorage> experimentsStorageProvider) {
    return new ExperimentsProviderFactory(module, contextProvider, timeProviderProvider, restrictionsFilterProvider, reportParamsForwarderProvider, sessionParamsProviderProvider, experimentsStorageProvider);
  }

  /**
   * Forwards the six values unchanged to the module, so their order here must match
   * provideExperimentsHolder's parameter list.
   */
  public static ExperimentsHolder provideExperimentsProvider(PassportAppModule instance,
      Context context, TimeProviderImpl timeProvider, RestrictionsFilter restrictionsFilter,
      ReportParamsForwarder reportParamsForwarder, SessionParamsProvider sessionParamsProvider,
      ExperimentsStorage experimentsStorage) {
    // Throws NullPointerException when provideExperimentsHolder returns null, instead of passing
    // the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentsHolder(context, timeProvider, restrictionsFilter, reportParamsForwarder, sessionParamsProvider, experimentsStorage));
  }
}
