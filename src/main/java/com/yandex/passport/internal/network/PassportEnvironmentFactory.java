/*
 * Produces UrlDispatcher objects from five providers: properties state, config storage, experiment
 * flags, a density classifier and template storage. get() reads each provider once per call and
 * casts the results to their concrete types. It passes them to createEnvironment, which only calls
 * the UrlDispatcher constructor with the arguments in the same order. create builds the factory
 * from the same five providers, in constructor order. No instance is kept between calls, so
 * repeated get() calls yield distinct dispatchers.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.common.resources.DensityClassifier;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.config.template.TemplateStorage;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PropertiesState;

public final class PassportEnvironmentFactory implements dagger.internal.Factory {

    private final javax.inject.Provider propertiesProvider;

    private final javax.inject.Provider configProvider;

    private final javax.inject.Provider flagsProvider;

    /**
     * Its value is cast to DensityClassifier in get(), and that cast relies on the provider being
     * bound to that type.
     */
    private final javax.inject.Provider resourcesProvider;

    private final javax.inject.Provider templateProvider;

    public PassportEnvironmentFactory(
        final javax.inject.Provider propertiesProvider,
        final javax.inject.Provider configProvider,
        final javax.inject.Provider flagsProvider,
        final javax.inject.Provider resourcesProvider,
        final javax.inject.Provider templateProvider
    ) {
        this.propertiesProvider = propertiesProvider;
        this.configProvider = configProvider;
        this.flagsProvider = flagsProvider;
        this.resourcesProvider = resourcesProvider;
        this.templateProvider = templateProvider;
    }

    @Override
    public UrlDispatcher get() {
        // Cast order must track provider order. Each provider is cast to the type at the same
        // position in createEnvironment's parameters, and a mismatch surfaces as
        // ClassCastException only when get() runs.
        return createEnvironment(
                (PropertiesState) propertiesProvider.get(), (ConfigStorage) configProvider.get(),
                (ExperimentFlagResolver) flagsProvider.get(), (DensityClassifier) resourcesProvider.get(),
                (TemplateStorage) templateProvider.get()
        );
    }

    public static PassportEnvironmentFactory create(
        final javax.inject.Provider propertiesProvider,
        final javax.inject.Provider configProvider,
        final javax.inject.Provider flagsProvider,
        final javax.inject.Provider resourcesProvider,
        final javax.inject.Provider templateProvider
    ) {
        return new PassportEnvironmentFactory(propertiesProvider, configProvider, flagsProvider, resourcesProvider, templateProvider);
    }

    /**
     * Does plain construction with no checks. Null arguments are passed straight to UrlDispatcher.
     */
    public static UrlDispatcher createEnvironment(
        final PropertiesState propertiesState,
        final ConfigStorage configStorage,
        final ExperimentFlagResolver flagResolver,
        final DensityClassifier densityClassifier,
        final TemplateStorage templateStorage
    ) {
        return new UrlDispatcher(propertiesState, configStorage, flagResolver, densityClassifier, templateStorage);
    }

}
