package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.dependencies.ViewConfig;
import com.yandex.passport.sloth.ui.string.StringRepository;

/**
 * Builds a new SlothLayout on every get() from the activity, string repository and view config
 * providers.
 */
public final class ActivityFactory implements oi.e_2 {
    private final Ai.a_2 activityProvider;
    private final Ai.a_2 stringRepositoryProvider;
    private final Ai.a_2 viewConfigProvider;

    /**
     * Order activity, strings, view config must match the caller; all are Ai.a_2, so a swap still
     * compiles.
     */
    public ActivityFactory(Ai.a_2 activityProvider, Ai.a_2 stringRepositoryProvider, Ai.a_2 viewConfigProvider) {
        this.activityProvider = activityProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.viewConfigProvider = viewConfigProvider;
    }

    public static ActivityFactory create(Ai.a_2 activityProvider, Ai.a_2 stringRepositoryProvider, Ai.a_2 viewConfigProvider) {
        return new ActivityFactory(activityProvider, stringRepositoryProvider, viewConfigProvider);
    }

    public static SlothLayout provideSlothLayout(Activity activity, StringRepository stringRepository, ViewConfig viewConfig) {
        return new SlothLayout(activity, stringRepository, viewConfig);
    }

    @Override
    public SlothLayout get() {
        // Providers are read again on each call; a wrong type fails here with ClassCastException.
        return provideSlothLayout((Activity) this.activityProvider.get(), (StringRepository) this.stringRepositoryProvider.get(), (ViewConfig) this.viewConfigProvider.get());
    }
}
