/*
 * Exposes the component's activity host as a ComponentActivity, the input type that
 * WishSourceFactory wraps into a BouncerWishSource.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;

/**
 * The raw wish source is the activity host, via Preconditions.checkNotNullFromProvides. Each get() reads
 * it again.
 */
public final class RawWishSourceProvider implements Factory<androidx.activity.ComponentActivity> {
  /**
   * The component is the only state held. The host itself is fetched through getActivityHost() at
   * call time and is not captured when the factory is built.
   */
  private final BouncerDependencies2 component;

  public RawWishSourceProvider(BouncerDependencies2 component) {
    this.component = component;
  }

  public static RawWishSourceProvider create(BouncerDependencies2 component) {
    return new RawWishSourceProvider(component);
  }

  /**
   * A null from getActivityHost() becomes a NullPointerException thrown by
   * checkNotNullFromProvides.
   */
  public static androidx.activity.ComponentActivity provideRawWishSource(BouncerDependencies2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getActivityHost());
  }

  @Override
  public androidx.activity.ComponentActivity get() {
    return provideRawWishSource(component);
  }
}
