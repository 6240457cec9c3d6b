package com.yandex.passport.internal.ui.lang;

import android.content.Context;

import com.yandex.passport.internal.helper.LocaleHelper;

/**
 * The constructor takes the context provider first and the helper second. Swapping them only fails
 * at get() with a ClassCastException.
 */
public final class LocaleProvider implements oi.e_2 {
    private final Ai.a_2 contextProvider;
    private final Ai.a_2 helperProvider;

    public LocaleProvider(Ai.a_2 provider, Ai.a_2 provider2) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
    }

    public static LocaleProvider create(Ai.a_2 provider, Ai.a_2 provider2) {
        return new LocaleProvider(provider, provider2);
    }

    public static LanguageProvider provideLocale(Context context, LocaleHelper localeHelper) {
        return new LanguageProvider(context, localeHelper);
    }

    /**
     * Builds a new LanguageProvider on every call; nothing is cached.
     */
    public LanguageProvider get() {
        return provideLocale((Context) this.contextProvider.get(), (LocaleHelper) this.helperProvider.get());
    }
}
