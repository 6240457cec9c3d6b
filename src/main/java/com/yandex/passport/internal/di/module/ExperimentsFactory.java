package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import oi.e_2;
import oi.h_2;

/**
 * Supplies ExperimentsStorage from a Context through
 * PassportAppModule.provideExperimentsCurrentSession.
 */
public final class ExperimentsFactory implements e_2<ExperimentsStorage> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  public ExperimentsFactory(PassportAppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on each call and caches no storage.
   */
  @Override
  public ExperimentsStorage get() {
    return provideExperiments(module, contextProvider.get());
  }

  public static ExperimentsFactory create(PassportAppModule module,
      a_2<Context> contextProvider) {
    return new ExperimentsFactory(module, contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context.
   */
  public static ExperimentsStorage provideExperiments(PassportAppModule instance, Context context) {
    return h_2.d(instance.provideExperimentsCurrentSession(context));
  }
}
