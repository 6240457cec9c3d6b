package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.common.resources.DensityClassifier;
import oi.e_2;
import oi.h_2;

/**
 * Supplies a DensityClassifier built from a Context by CommonModule.provideResourcesProvider.
 */
public final class ResourcesFactory implements e_2<DensityClassifier> {
  private final CommonModule module;

  private final a_2<Context> contextProvider;

  public ResourcesFactory(CommonModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call, so each result reflects whatever Context the provider
   * gives at that moment.
   */
  @Override
  public DensityClassifier get() {
    return provideResources(module, contextProvider.get());
  }

  public static ResourcesFactory create(CommonModule module, a_2<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static DensityClassifier provideResources(CommonModule instance, Context context) {
    return h_2.d(instance.provideResourcesProvider(context));
  }
}
