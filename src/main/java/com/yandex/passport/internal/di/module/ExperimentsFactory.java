/*
 * Creates the ExperimentsStorage from a Context through
 * PassportAppModule.provideExperimentsCurrentSession, resolving the Context on each get() and
 * rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExperimentsFactory implements Factory<ExperimentsStorage> {
  private final PassportAppModule module;

  /**
   * The only dependency; it is read again each time get() runs.
   */
  private final Provider<Context> contextProvider;

  public ExperimentsFactory(PassportAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExperimentsStorage get() {
    // Delegates to provideExperiments so the null check also applies on this path.
    return provideExperiments(module, contextProvider.get());
  }

  public static ExperimentsFactory create(PassportAppModule module,
      Provider<Context> contextProvider) {
    return new ExperimentsFactory(module, contextProvider);
  }

  public static ExperimentsStorage provideExperiments(PassportAppModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentsCurrentSession(context));
  }
}
