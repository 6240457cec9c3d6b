/*
 * Dagger factory providing the UiLanguageProvider of a SlothDependencies; get delegates to the
 * static provideLanguage, which can also be called without a factory instance.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;

public final class LanguageProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public LanguageProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static LanguageProvider create(SlothDependencies dependencies) {
        return new LanguageProvider(dependencies);
    }

    public static UiLanguageProvider provideLanguage(SlothDependencies dependencies) {
        // Reads getUiLanguageProvider on each call; a null value fails with NullPointerException.
        return (UiLanguageProvider) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getUiLanguageProvider());
    }

    @Override
    public UiLanguageProvider get() {
        return provideLanguage(this.dependencies);
    }
}
