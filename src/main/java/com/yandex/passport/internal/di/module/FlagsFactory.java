/*
 * Yields the ExperimentsExcluder from a Context through
 * PassportAppModule.provideExperimentsConfig, resolving the Context on each get() and refusing a
 * null result.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsFactory implements Factory<ExperimentsExcluder> {
  private final PassportAppModule module;

  /**
   * The only input; it is resolved again on every get().
   */
  private final Provider<Context> contextProvider;

  public FlagsFactory(PassportAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExperimentsExcluder get() {
    // Goes through provideFlags so that the null check also applies to this path.
    return provideFlags(module, contextProvider.get());
  }

  public static FlagsFactory create(PassportAppModule module, Provider<Context> contextProvider) {
    return new FlagsFactory(module, contextProvider);
  }

  public static ExperimentsExcluder provideFlags(PassportAppModule instance, Context context) {
    // Throws NullPointerException if provideExperimentsConfig returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentsConfig(context));
  }
}
