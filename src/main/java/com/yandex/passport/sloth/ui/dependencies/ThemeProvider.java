package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeProvider implements Factory {
  private final SlothDependencies dependencies;

  public ThemeProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static ThemeProvider create(SlothDependencies dependencies) {
    return new ThemeProvider(dependencies);
  }

  /**
   * The dependencies object is queried on every call; this factory keeps no state beyond that
   * reference.
   */
  public static ThemeState provideTheme(SlothDependencies dependencies) {
    return (ThemeState) Preconditions.d(dependencies.getDebugInformationDelegate());
  }

  @Override
  public ThemeState get() {
    return provideTheme(dependencies);
  }
}
