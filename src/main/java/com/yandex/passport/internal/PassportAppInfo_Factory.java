/*
 * Supplies PassportAppInfo to the Dagger graph: create keeps two providers, and get() asks each
 * provider for a value on every call.
 */
package com.yandex.passport.internal;

/** Builds the PassportAppInfo. Each get() builds a new one. */
public final class PassportAppInfo_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider localeHelperProvider;

    private PassportAppInfo_Factory(javax.inject.Provider contextProvider, javax.inject.Provider localeHelperProvider) {
        this.contextProvider = contextProvider;
        this.localeHelperProvider = localeHelperProvider;
    }

    public static PassportAppInfo_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider localeHelperProvider) {
        return new PassportAppInfo_Factory(contextProvider, localeHelperProvider);
    }

    @Override
    public PassportAppInfo get() {
        // The raw providers' values are cast to Context and LocaleHelper in constructor order; a
        // provider of another type fails here with ClassCastException.
        return new PassportAppInfo(
                (android.content.Context) contextProvider.get(),
                (com.yandex.passport.internal.helper.LocaleHelper) localeHelperProvider.get());
    }
}
