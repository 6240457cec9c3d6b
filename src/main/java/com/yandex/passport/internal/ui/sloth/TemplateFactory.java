/*
 * Dagger factory that builds a new SlothUiProvider on each get(). viewModelProvider must yield the
 * SlothDependenciesFactory, paramsProvider the ActivityWishHandler and dependenciesProvider the
 * ViewConfig, as the casts in get() require. The three values are read in that order and passed
 * straight to provideTemplate.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

public final class TemplateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider viewModelProvider;

    private final javax.inject.Provider paramsProvider;

    private final javax.inject.Provider dependenciesProvider;

    public TemplateFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.viewModelProvider = provider;
        this.paramsProvider = provider2;
        this.dependenciesProvider = provider3;
    }

    public static TemplateFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new TemplateFactory(provider, provider2, provider3);
    }

    public static SlothUiProvider provideTemplate(SlothDependenciesFactory slothDependenciesFactory, ActivityWishHandler wishHandler, ViewConfig viewConfig) {
        return new SlothUiProvider(slothDependenciesFactory, wishHandler, viewConfig);
    }

    public SlothUiProvider get() {
        return provideTemplate((SlothDependenciesFactory) this.viewModelProvider.get(), (ActivityWishHandler) this.paramsProvider.get(), (ViewConfig) this.dependenciesProvider.get());
    }
}
