/*
 * Dagger factory that builds a new SlothSlabAdapter around the SlothUiProvider from its provider
 * each time get() is called. The provider must supply a SlothUiProvider, or the cast fails.
 */
package com.yandex.passport.internal.ui.sloth;

public final class ViewFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ViewFactory(javax.inject.Provider provider2) {
        this.provider = provider2;
    }

    public static ViewFactory create(javax.inject.Provider provider2) {
        return new ViewFactory(provider2);
    }

    public static SlothSlabAdapter provideView(SlothUiProvider slothUiProvider) {
        return new SlothSlabAdapter(slothUiProvider);
    }

    public SlothSlabAdapter get() {
        return provideView((SlothUiProvider) this.provider.get());
    }
}
