/*
 * Produces a new NavigationUrlPolicy per get() from a RedirectChecker and ExperimentFlags, each
 * fetched from its provider at that moment and cast.
 */
package com.yandex.passport.sloth.url;

import javax.inject.Provider;

import com.yandex.passport.sloth.dependencies.ExperimentFlags;

import dagger.internal.Factory;

public final class UrlSchemeProvider implements Factory {
  /**
   * Supplies RedirectChecker objects; UrlHelperProvider is a factory of this type that creates a
   * fresh one on each call.
   */
  private final Provider redirectChecker;

  private final Provider experimentFlags;

  public UrlSchemeProvider(Provider redirectChecker, Provider experimentFlags) {
    this.redirectChecker = redirectChecker;
    this.experimentFlags = experimentFlags;
  }

  public static UrlSchemeProvider create(Provider redirectChecker, Provider experimentFlags) {
    return new UrlSchemeProvider(redirectChecker, experimentFlags);
  }

  public static NavigationUrlPolicy provideNavigationUrlPolicy(
      RedirectChecker redirectChecker, ExperimentFlags experimentFlags) {
    return new NavigationUrlPolicy(redirectChecker, experimentFlags);
  }

  @Override
  public NavigationUrlPolicy get() {
    return provideNavigationUrlPolicy(
        (RedirectChecker) redirectChecker.get(), (ExperimentFlags) experimentFlags.get());
  }
}
