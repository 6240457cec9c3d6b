package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AgreementProvider, built from a Context and PassportProperties. No instance
 * is kept, so each get() yields a new AgreementProvider from whatever the two providers return at
 * that moment.
 */
public final class PropertiesFactory implements Factory<AgreementProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<PassportProperties> propertiesProvider;

    public PropertiesFactory(Provider<Context> provider, Provider<PassportProperties> provider2) {
        this.contextProvider = provider;
        this.propertiesProvider = provider2;
    }

    public static PropertiesFactory create(Provider<Context> provider, Provider<PassportProperties> provider2) {
        return new PropertiesFactory(provider, provider2);
    }

    public static AgreementProvider newInstance(Context context, PassportProperties passportProperties2) {
        return new AgreementProvider(context, passportProperties2);
    }

    @Override // javax.inject.Provider
    public AgreementProvider get() {
        return newInstance(this.contextProvider.get(), this.propertiesProvider.get());
    }
}
