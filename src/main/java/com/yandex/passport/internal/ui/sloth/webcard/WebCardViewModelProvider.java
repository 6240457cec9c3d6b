/*
 * Dagger factory for WebCardSlothUi. Each get pulls a SlothDependenciesFactory, an
 * ActivityWishHandler and a ViewConfig from three raw providers and passes them to a new
 * WebCardSlothUi.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.ui.sloth.ActivityWishHandler;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebCardViewModelProvider implements Factory<WebCardSlothUi> {
  private final Provider settingsProvider;
  private final Provider slothViewModelProvider;
  private final Provider dependenciesProvider;

  public WebCardViewModelProvider(Provider settingsProvider,
      Provider slothViewModelProvider, Provider dependenciesProvider) {
    this.settingsProvider = settingsProvider;
    this.slothViewModelProvider = slothViewModelProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static WebCardViewModelProvider create(Provider settingsProvider,
      Provider slothViewModelProvider, Provider modelDeps) {
    return new WebCardViewModelProvider(settingsProvider, slothViewModelProvider, modelDeps);
  }

  /**
   * Builds the view model straight from already resolved dependencies, with no null checks and no
   * caching.
   */
  public static WebCardSlothUi provideViewModel(SlothDependenciesFactory instance, ActivityWishHandler handler, ViewConfig factory) {
    return new WebCardSlothUi(instance, handler, factory);
  }

    @Override
    public WebCardSlothUi get() {
    // Providers are read in constructor order, and each value must match its cast or a
    // ClassCastException is thrown. settingsProvider must yield a SlothDependenciesFactory,
    // slothViewModelProvider an ActivityWishHandler, and dependenciesProvider a ViewConfig.
    return provideViewModel((SlothDependenciesFactory) settingsProvider.get(),
        (ActivityWishHandler) slothViewModelProvider.get(),
        (ViewConfig) dependenciesProvider.get());
}
}
