/*
 * Dagger factory for ViewConfig. Each get takes InputParams from argsProvider and hands them to
 * WebCardDependencies.createDependencies, and a null result is rejected with an exception.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebCardDependenciesProvider implements Factory<ViewConfig> {
  private final Provider argsProvider;

  private final WebCardDependencies module;

  public WebCardDependenciesProvider(WebCardDependencies module, Provider argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static WebCardDependenciesProvider create(WebCardDependencies module,
      Provider argsProvider) {
    return new WebCardDependenciesProvider(module, argsProvider);
  }

  public static ViewConfig provideDependencies(WebCardDependencies instance, InputParams args) {
    return Preconditions.checkNotNullFromProvides(instance.createDependencies(args));
}

    @Override
    public ViewConfig get() {
        // argsProvider is a raw Provider, so its value is cast. Anything other than InputParams
        // fails here with a ClassCastException.
        return provideDependencies(module, (InputParams) argsProvider.get());
    }
}
