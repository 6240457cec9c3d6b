/*
 * Builds an AccountChoicePresenter from the error layout and the bouncer wish source. It resolves
 * both providers on every get() and constructs a new presenter each time.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorViewModelFactory implements Factory<AccountChoicePresenter> {
  private final Provider<ErrorLayout> errorLayoutProvider;

  private final Provider<BouncerWishSource> wishSourceProvider;

  public ErrorViewModelFactory(Provider<ErrorLayout> errorLayoutProvider,
      Provider<BouncerWishSource> wishSourceProvider) {
    this.errorLayoutProvider = errorLayoutProvider;
    this.wishSourceProvider = wishSourceProvider;
  }

  public static ErrorViewModelFactory create(Provider<ErrorLayout> errorLayoutProvider,
      Provider<BouncerWishSource> wishSourceProvider) {
    return new ErrorViewModelFactory(errorLayoutProvider, wishSourceProvider);
  }

  public static AccountChoicePresenter provideViewModel(ErrorLayout errorLayout,
      BouncerWishSource wishSource) {
    // Although the method is named provideViewModel, it returns an AccountChoicePresenter. The two
    // arguments go to the constructor in layout-then-wish-source order.
    return new AccountChoicePresenter(errorLayout, wishSource);
  }

  @Override
  public AccountChoicePresenter get() {
    return provideViewModel(errorLayoutProvider.get(), wishSourceProvider.get());
  }
}
