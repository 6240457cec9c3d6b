/*
 * Dagger factory that yields ProgressProperties by reading getProperties() from the
 * SetCurrentAccountDependencies it holds. get() delegates to the static provideProperties, so the
 * instance path and the static path share one null check.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeCurrentPropertiesFactory implements Factory<ProgressProperties> {
    private final SetCurrentAccountDependencies provider;

    public ChangeCurrentPropertiesFactory(SetCurrentAccountDependencies setCurrentAccountDependencies) {
        this.provider = setCurrentAccountDependencies;
    }

    public static ChangeCurrentPropertiesFactory create(SetCurrentAccountDependencies setCurrentAccountDependencies) {
        return new ChangeCurrentPropertiesFactory(setCurrentAccountDependencies);
    }

    public static ProgressProperties provideProperties(SetCurrentAccountDependencies setCurrentAccountDependencies) {
        // checkNotNullFromProvides throws NullPointerException when getProperties() returns null,
        // so a null never reaches an injection site. The cast only narrows the generic return back
        // to ProgressProperties.
        return (ProgressProperties) Preconditions.checkNotNullFromProvides(setCurrentAccountDependencies.getProperties());
    }

    @Override
    public ProgressProperties get() {
        return provideProperties(this.provider);
    }
}
