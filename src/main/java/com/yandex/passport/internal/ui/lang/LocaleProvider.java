/*
 * Dagger factory that builds a LanguageProvider from a Context and a LocaleHelper taken from two
 * providers. get() calls provideLocale each time, so every call creates a new LanguageProvider.
 * The providers must yield a Context and a LocaleHelper, in that order, or the casts in get()
 * throw a ClassCastException.
 */
package com.yandex.passport.internal.ui.lang;

import android.content.Context;

import com.yandex.passport.internal.helper.LocaleHelper;

public final class LocaleProvider implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider helperProvider;

    public LocaleProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
    }

    public static LocaleProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new LocaleProvider(provider, provider2);
    }

    public static LanguageProvider provideLocale(Context context, LocaleHelper localeHelper) {
        return new LanguageProvider(context, localeHelper);
    }

    public LanguageProvider get() {
        return provideLocale((Context) this.contextProvider.get(), (LocaleHelper) this.helperProvider.get());
    }
}
