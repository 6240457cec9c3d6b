/*
 * Binds Headers2 to the object SlothDependencies returns from getSlothWebViewSettings(), fetched
 * anew on each get().
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadersProvider implements Factory {
  private final SlothDependencies dependencies;

  public HeadersProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static HeadersProvider create(SlothDependencies dependencies) {
    return new HeadersProvider(dependencies);
  }

  public static Headers2 provideHeaders(SlothDependencies dependencies) {
    // checkNotNullFromProvides turns a null settings object into an immediate
    // NullPointerException.
    return (Headers2) Preconditions.checkNotNullFromProvides(dependencies.getSlothWebViewSettings());
  }

  @Override
  public Headers2 get() {
    return provideHeaders(dependencies);
  }
}
