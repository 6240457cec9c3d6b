/*
 * Dagger factory that produces a SessionParamsProvider from two injected providers, one for app
 * info and one for properties. Each get() call pulls values from both providers and constructs a
 * new SessionParamsProvider, so any reuse of a single instance has to come from the surrounding
 * component.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.properties.PassportProperties;

public final class PropertiesReporterFactory implements dagger.internal.Factory {
    /**
     * The fields are raw Provider types whose names do not match what they carry, so the casts in
     * get() are what define the expected contents.
     */
    private final javax.inject.Provider environmentProvider;
    private final javax.inject.Provider propertiesProvider;

    public PropertiesReporterFactory(javax.inject.Provider environmentProvider, javax.inject.Provider propertiesProvider) {
        this.environmentProvider = environmentProvider;
        this.propertiesProvider = propertiesProvider;
    }

    public static PropertiesReporterFactory create(javax.inject.Provider environmentProvider, javax.inject.Provider propertiesProvider) {
        return new PropertiesReporterFactory(environmentProvider, propertiesProvider);
    }

    /**
     * This static method builds the object directly from the two values, without any provider or
     * factory instance.
     */
    public static SessionParamsProvider createReporter(PassportAppInfo passportAppInfo, PassportProperties passportProperties2) {
        return new SessionParamsProvider(passportAppInfo, passportProperties2);
    }

    @Override
    public SessionParamsProvider get() {
        // The values are cast by position. environmentProvider must yield a PassportAppInfo and
        // propertiesProvider a PassportProperties, or a ClassCastException is thrown here.
        return createReporter((PassportAppInfo) this.environmentProvider.get(), (PassportProperties) this.propertiesProvider.get());
    }
}
