/*
 * Supplies LogoView objects built from an Activity and a UiLanguageProvider, both resolved from
 * providers when get() runs. newInstance calls the constructor, and each call makes a new view.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;

/**
 * Builds the chooser's logo header, in the variant of the UI's language.
 */
public final class YandexLogoSlabFactory_Factory implements dagger.internal.Factory<LogoView> {
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider uiLanguageProvider;

    public YandexLogoSlabFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider uiLanguageProvider) {
        this.activityProvider = activityProvider;
        this.uiLanguageProvider = uiLanguageProvider;
    }

    @Override
    public LogoView get() {
        // The language provider object itself is passed on, not a language value, so the logo's
        // language is not settled by this factory.
        return newInstance((Activity) activityProvider.get(), (UiLanguageProvider) uiLanguageProvider.get());
    }

    public static YandexLogoSlabFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider uiLanguageProvider) {
        return new YandexLogoSlabFactory_Factory(activityProvider, uiLanguageProvider);
    }

    public static LogoView newInstance(final Activity activity, final UiLanguageProvider uiLanguageProvider) {
        return new LogoView(activity, uiLanguageProvider);
    }
}
