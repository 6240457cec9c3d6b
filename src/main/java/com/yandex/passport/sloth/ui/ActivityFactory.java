/*
 * Dagger factory that builds a SlothLayout from an Activity, a StringRepository and a ViewConfig,
 * each pulled from its own Provider when get runs.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.ViewConfig;
import com.yandex.passport.sloth.ui.string.StringRepository;

public final class ActivityFactory implements dagger.internal.Factory {
    /**
     * Providers are kept unresolved so their values are fetched only when get is called.
     */
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider stringRepositoryProvider;
    private final javax.inject.Provider viewConfigProvider;

    /**
     * Order activity, strings, view config must match the caller; all are javax.inject.Provider, so a swap still
     * compiles.
     */
    public ActivityFactory(javax.inject.Provider activityProvider, javax.inject.Provider stringRepositoryProvider, javax.inject.Provider viewConfigProvider) {
        this.activityProvider = activityProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.viewConfigProvider = viewConfigProvider;
    }

    public static ActivityFactory create(javax.inject.Provider activityProvider, javax.inject.Provider stringRepositoryProvider, javax.inject.Provider viewConfigProvider) {
        return new ActivityFactory(activityProvider, stringRepositoryProvider, viewConfigProvider);
    }

    /**
     * Plain constructor call, usable without a factory instance; nothing here caches.
     */
    public static SlothLayout provideSlothLayout(Activity activity, StringRepository stringRepository, ViewConfig viewConfig) {
        return new SlothLayout(activity, stringRepository, viewConfig);
    }

    @Override
    public SlothLayout get() {
        // Each call builds a new SlothLayout; the raw Provider values are cast, so a provider of
        // the wrong type fails here with ClassCastException rather than at compile time.
        return provideSlothLayout((Activity) this.activityProvider.get(), (StringRepository) this.stringRepositoryProvider.get(), (ViewConfig) this.viewConfigProvider.get());
    }
}
