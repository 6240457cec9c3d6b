package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;

/**
 * Builds the SlothDependenciesProvider of the standalone sloth screen over the primary performer
 * provider, fetched on every get().
 */
public final class StandalonePerformConfigurationFactory implements dagger.internal.Factory {
    private final javax.inject.Provider primarySlothPerformBinderProvider;

    public StandalonePerformConfigurationFactory(javax.inject.Provider primarySlothPerformBinderProvider) {
        this.primarySlothPerformBinderProvider = primarySlothPerformBinderProvider;
    }

    public static StandalonePerformConfigurationFactory create(javax.inject.Provider primarySlothPerformBinderProvider) {
        return new StandalonePerformConfigurationFactory(primarySlothPerformBinderProvider);
    }

    public static SlothDependenciesProvider newInstance(SlothPerformerProvider primarySlothPerformBinder) {
        return new SlothDependenciesProvider(primarySlothPerformBinder);
    }

    @Override
    public SlothDependenciesProvider get() {
        return newInstance((SlothPerformerProvider) this.primarySlothPerformBinderProvider.get());
    }
}
