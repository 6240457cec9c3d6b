/*
 * Makes the StringRepository from SlothDependencies.getStringRepository() injectable; the static
 * method does the work and get() only forwards the stored dependencies to it.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringResolverProvider implements Factory {
  private final SlothDependencies dependencies;

  public StringResolverProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static StringResolverProvider create(SlothDependencies dependencies) {
    return new StringResolverProvider(dependencies);
  }

  public static StringRepository provideStringResolver(SlothDependencies dependencies) {
    // The null check runs on every call, so a dependencies object that begins returning null later
    // still fails with NullPointerException at that injection.
    return (StringRepository) Preconditions.checkNotNullFromProvides(dependencies.getStringRepository());
  }

  @Override
  public StringRepository get() {
    return provideStringResolver(dependencies);
  }
}
