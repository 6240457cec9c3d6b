/*
 * Dagger factory that produces a Headers2 by asking
 * DeleteForeverDependencies.createSlothDependencies to build one from ChallengeFeatureProperties.
 * The dependencies object is held directly, while the properties come from a Provider resolved
 * inside get(). As a result, each get() fetches fresh properties and calls createSlothDependencies
 * again.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import javax.inject.Provider;

import com.yandex.passport.internal.properties.ChallengeFeatureProperties;
import com.yandex.passport.sloth.ui.dependencies.Headers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteSlothDependenciesFactory implements Factory<Headers2> {
    private final DeleteForeverDependencies dependencies;
    private final Provider<ChallengeFeatureProperties> propertiesProvider;

    public DeleteSlothDependenciesFactory(DeleteForeverDependencies deleteForeverDependencies, Provider<ChallengeFeatureProperties> provider) {
        this.dependencies = deleteForeverDependencies;
        this.propertiesProvider = provider;
    }

    public static DeleteSlothDependenciesFactory create(DeleteForeverDependencies deleteForeverDependencies, Provider<ChallengeFeatureProperties> provider) {
        return new DeleteSlothDependenciesFactory(deleteForeverDependencies, provider);
    }

    public static Headers2 provideSlothDependencies(DeleteForeverDependencies deleteForeverDependencies, ChallengeFeatureProperties challengeFeatureProperties) {
        // A null result is rejected with NullPointerException by checkNotNullFromProvides, so
        // consumers of Headers2 never receive null from this path.
        return (Headers2) Preconditions.checkNotNullFromProvides(deleteForeverDependencies.createSlothDependencies(challengeFeatureProperties));
    }

    @Override
    public Headers2 get() {
        return provideSlothDependencies(this.dependencies, this.propertiesProvider.get());
    }
}
