/*
 * Wraps the activity from the raw wish source provider in a new BouncerWishSource on each get().
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WishSourceFactory implements Factory<BouncerWishSource> {
  private final Provider<androidx.activity.ComponentActivity> rawWishSourceProvider;

  public WishSourceFactory(Provider<androidx.activity.ComponentActivity> rawWishSourceProvider) {
    this.rawWishSourceProvider = rawWishSourceProvider;
  }

  public static WishSourceFactory create(Provider<androidx.activity.ComponentActivity> rawWishSourceProvider) {
    return new WishSourceFactory(rawWishSourceProvider);
  }

  /**
   * Nothing is cached here. Two get() calls give two distinct BouncerWishSource objects, even if
   * the provider returns the same activity both times.
   */
  public static BouncerWishSource provideWishSource(androidx.activity.ComponentActivity rawWishSource) {
    return new BouncerWishSource(rawWishSource);
  }

  @Override
  public BouncerWishSource get() {
    return provideWishSource(rawWishSourceProvider.get());
  }
}
