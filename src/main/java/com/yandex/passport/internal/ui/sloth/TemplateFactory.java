package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

/**
 * Field names do not match types. The order is SlothDependenciesFactory, ActivityWishHandler,
 * ViewConfig, and it must match the casts in get().
 */
public final class TemplateFactory implements oi.e_2 {
    private final Ai.a_2 viewModelProvider;

    private final Ai.a_2 paramsProvider;

    private final Ai.a_2 dependenciesProvider;

    public TemplateFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.viewModelProvider = provider;
        this.paramsProvider = provider2;
        this.dependenciesProvider = provider3;
    }

    public static TemplateFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new TemplateFactory(provider, provider2, provider3);
    }

    public static SlothUiProvider provideTemplate(SlothDependenciesFactory slothDependenciesFactory, ActivityWishHandler wishHandler, ViewConfig viewConfig) {
        return new SlothUiProvider(slothDependenciesFactory, wishHandler, viewConfig);
    }

    /**
     * Builds a new SlothUiProvider on every call from the three current dependencies.
     */
    public SlothUiProvider get() {
        return provideTemplate((SlothDependenciesFactory) this.viewModelProvider.get(), (ActivityWishHandler) this.paramsProvider.get(), (ViewConfig) this.dependenciesProvider.get());
    }
}
