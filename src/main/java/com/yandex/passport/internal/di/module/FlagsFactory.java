package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder;
import oi.e_2;
import oi.h_2;

/**
 * Supplies an ExperimentsExcluder through PassportAppModule.provideExperimentsConfig. The factory
 * name, the type and the module method name all differ.
 */
public final class FlagsFactory implements e_2<ExperimentsExcluder> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  public FlagsFactory(PassportAppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context anew on each call.
   */
  @Override
  public ExperimentsExcluder get() {
    return provideFlags(module, contextProvider.get());
  }

  public static FlagsFactory create(PassportAppModule module, a_2<Context> contextProvider) {
    return new FlagsFactory(module, contextProvider);
  }

  public static ExperimentsExcluder provideFlags(PassportAppModule instance, Context context) {
    return h_2.d(instance.provideExperimentsConfig(context));
  }
}
