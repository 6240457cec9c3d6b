/*
 * Binds StateFlowProvider to the value of SlothDependencies.getSlothNetworkStatus(); each get()
 * calls the static provideUi, which queries the dependencies again.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.StateFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiProvider implements Factory {
  private final SlothDependencies dependencies;

  public UiProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static UiProvider create(SlothDependencies dependencies) {
    return new UiProvider(dependencies);
  }

  public static StateFlowProvider provideUi(SlothDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException on null, so the injected
    // StateFlowProvider is never null.
    return (StateFlowProvider) Preconditions.checkNotNullFromProvides(dependencies.getSlothNetworkStatus());
  }

  @Override
  public StateFlowProvider get() {
    return provideUi(dependencies);
  }
}
