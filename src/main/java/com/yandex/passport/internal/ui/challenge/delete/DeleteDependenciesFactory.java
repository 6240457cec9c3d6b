/*
 * Dagger factory that supplies ProgressProperties from DeleteForeverDependencies.getProperties().
 * It follows the same shape as ChangeCurrentPropertiesFactory but reads from the delete-flow
 * dependencies.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteDependenciesFactory implements Factory<ProgressProperties> {
    private final DeleteForeverDependencies dependencies;

    public DeleteDependenciesFactory(DeleteForeverDependencies deleteForeverDependencies) {
        this.dependencies = deleteForeverDependencies;
    }

    public static DeleteDependenciesFactory create(DeleteForeverDependencies deleteForeverDependencies) {
        return new DeleteDependenciesFactory(deleteForeverDependencies);
    }

    public static ProgressProperties provideProperties(DeleteForeverDependencies deleteForeverDependencies) {
        // Throws NullPointerException through checkNotNullFromProvides when getProperties() yields
        // null. The cast narrows the generic result back to ProgressProperties.
        return (ProgressProperties) Preconditions.checkNotNullFromProvides(deleteForeverDependencies.getProperties());
    }

    @Override
    public ProgressProperties get() {
        return provideProperties(this.dependencies);
    }
}
