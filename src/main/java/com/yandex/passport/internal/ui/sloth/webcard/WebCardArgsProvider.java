/*
 * Dagger factory that reads InputParams from WebCardDependencies on each get.
 * checkNotNullFromProvides throws if getInputParams returns null, so the graph never receives null
 * arguments.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebCardArgsProvider implements Factory<InputParams> {
  private final WebCardDependencies provider;

  public WebCardArgsProvider(WebCardDependencies provider) {
    this.provider = provider;
  }

  public static WebCardArgsProvider create(WebCardDependencies provider) {
    return new WebCardArgsProvider(provider);
  }

  public static InputParams provideArgs(WebCardDependencies provider) {
    return Preconditions.checkNotNullFromProvides(provider.getInputParams());
  }

  @Override
  public InputParams get() {
    return provideArgs(provider);
  }
}
