/*
 * Produces the DensityClassifier from a Context through CommonModule.provideResourcesProvider,
 * resolving the Context on each get() and rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.common.resources.DensityClassifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<DensityClassifier> {
  private final CommonModule module;

  /**
   * The single input, resolved anew each time get() runs.
   */
  private final Provider<Context> contextProvider;

  public ResourcesFactory(CommonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DensityClassifier get() {
    // Routes through provideResources so that both entry points share one null check.
    return provideResources(module, contextProvider.get());
  }

  public static ResourcesFactory create(CommonModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static DensityClassifier provideResources(CommonModule instance, Context context) {
    // Throws NullPointerException if provideResourcesProvider returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResourcesProvider(context));
  }
}
