/*
 * Hands Dagger the Activity that SlothDependencies returns, asking the dependencies again on every
 * get() instead of keeping the value.
 */
package com.yandex.passport.sloth.ui.dependencies;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory {
  private final SlothDependencies dependencies;

  public ActivityProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static ActivityProvider create(SlothDependencies dependencies) {
    return new ActivityProvider(dependencies);
  }

  public static Activity provideActivity(SlothDependencies dependencies) {
    // A null result stops here with a NullPointerException from checkNotNullFromProvides, so it
    // never reaches the class that receives the injection.
    return (Activity) Preconditions.checkNotNullFromProvides(dependencies.getActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(dependencies);
  }
}
