/*
 * Supplies the DebugInformation returned by SlothDependencies.getDebugInformationDelegate(),
 * reading it again on every get() through the static provideTheme.
 */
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

  public static DebugInformation provideTheme(SlothDependencies dependencies) {
    // Rejects null with NullPointerException before casting to DebugInformation.
    return (DebugInformation) Preconditions.checkNotNullFromProvides(dependencies.getDebugInformationDelegate());
  }

  @Override
  public DebugInformation get() {
    return provideTheme(dependencies);
  }
}
