/*
 * Dagger factory that builds a DeleteSlabProvider from four providers: SlothDependenciesFactory,
 * ViewConfig, ActivityWishHandler and Headers2. get() resolves all four and hands them to the
 * static provideSlothViewModel, which calls the constructor, so each call yields a new
 * DeleteSlabProvider. Its Headers2 input has the type that DeleteSlothDependenciesFactory
 * produces.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import javax.inject.Provider;

import com.yandex.passport.sloth.ui.dependencies.ViewConfig;
import com.yandex.passport.internal.ui.sloth.ActivityWishHandler;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.Headers2;

import dagger.internal.Factory;

public final class DeleteSlothViewModelFactory implements Factory<DeleteSlabProvider> {
    private final Provider<SlothDependenciesFactory> slothProvider;
    private final Provider<ViewConfig> bouncerProvider;
    private final Provider<ActivityWishHandler> slothUiProvider;
    private final Provider<Headers2> dependenciesProvider;

    public DeleteSlothViewModelFactory(Provider<SlothDependenciesFactory> provider, Provider<ViewConfig> provider2, Provider<ActivityWishHandler> provider3, Provider<Headers2> provider4) {
        this.slothProvider = provider;
        this.bouncerProvider = provider2;
        this.slothUiProvider = provider3;
        this.dependenciesProvider = provider4;
    }

    public static DeleteSlothViewModelFactory create(Provider<SlothDependenciesFactory> provider, Provider<ViewConfig> provider2, Provider<ActivityWishHandler> provider3, Provider<Headers2> provider4) {
        return new DeleteSlothViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Parameter order matches the DeleteSlabProvider constructor. All four types differ, so a
     * reordered call would not compile. Inputs pass through without a null check.
     */
    public static DeleteSlabProvider provideSlothViewModel(SlothDependenciesFactory slothDependenciesFactory, ViewConfig slothUiDependencies, ActivityWishHandler activityWishHandler, Headers2 headers2) {
        return new DeleteSlabProvider(slothDependenciesFactory, slothUiDependencies, activityWishHandler, headers2);
    }

    @Override
    public DeleteSlabProvider get() {
        // Each provider's get() runs here in field order. A provider that builds fresh objects
        // gives every DeleteSlabProvider its own instance.
        return provideSlothViewModel(this.slothProvider.get(), this.bouncerProvider.get(), this.slothUiProvider.get(), this.dependenciesProvider.get());
    }
}
