/*
 * Provides a ViewConfig by reading SlothDependencies.getSlothUiSettings(); nothing is cached, so
 * every get() consults the dependencies again.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependenciesProvider implements Factory {
  private final SlothDependencies dependencies;

  public DependenciesProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static DependenciesProvider create(SlothDependencies dependencies) {
    return new DependenciesProvider(dependencies);
  }

  public static ViewConfig provideDependencies(SlothDependencies dependencies) {
    // checkNotNullFromProvides rejects null with a NullPointerException before the ViewConfig
    // reaches any injected class.
    return (ViewConfig) Preconditions.checkNotNullFromProvides(dependencies.getSlothUiSettings());
  }

  @Override
  public ViewConfig get() {
    return provideDependencies(dependencies);
  }
}
