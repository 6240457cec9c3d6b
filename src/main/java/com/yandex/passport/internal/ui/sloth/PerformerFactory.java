/*
 * Dagger factory that wraps the SlothPerformerProvider from its provider in a new
 * SlothDependenciesProvider on each get(). The factory keeps no instance between calls, so each
 * call gives a separate wrapper.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;

public final class PerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public PerformerFactory(javax.inject.Provider provider2) {
        this.provider = provider2;
    }

    public static PerformerFactory create(javax.inject.Provider provider2) {
        return new PerformerFactory(provider2);
    }

    public static SlothDependenciesProvider providePerformer(SlothPerformerProvider slothPerformerProvider) {
        return new SlothDependenciesProvider(slothPerformerProvider);
    }

    public SlothDependenciesProvider get() {
        return providePerformer((SlothPerformerProvider) this.provider.get());
    }
}
