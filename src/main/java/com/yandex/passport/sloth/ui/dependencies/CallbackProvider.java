/*
 * Supplies the object from SlothDependencies.getWishConsumer() wherever a ResultCallback is
 * injected, asking the dependencies again on each get().
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackProvider implements Factory {
  private final SlothDependencies dependencies;

  public CallbackProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static CallbackProvider create(SlothDependencies dependencies) {
    return new CallbackProvider(dependencies);
  }

  public static ResultCallback provideCallback(SlothDependencies dependencies) {
    // A null wish consumer makes checkNotNullFromProvides throw NullPointerException, so injection
    // fails at once instead of handing out null.
    return (ResultCallback) Preconditions.checkNotNullFromProvides(dependencies.getWishConsumer());
  }

  @Override
  public ResultCallback get() {
    return provideCallback(dependencies);
  }
}
