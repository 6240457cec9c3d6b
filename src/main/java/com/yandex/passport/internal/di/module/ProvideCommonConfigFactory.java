/*
 * Supplies a TimeProvider from the app module's provideTimeSource and has no dependencies of its
 * own; get and the static provideCommonConfig both call the module afresh each time.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.TimeProvider;

public final class ProvideCommonConfigFactory implements dagger.internal.Factory {
    private final PassportAppModule module;

    public ProvideCommonConfigFactory(PassportAppModule passportAppModule) {
        this.module = passportAppModule;
    }

    public static ProvideCommonConfigFactory create(PassportAppModule passportAppModule) {
        return new ProvideCommonConfigFactory(passportAppModule);
    }

    public static TimeProvider provideCommonConfig(PassportAppModule passportAppModule) {
        // A null from the module is rejected here with NullPointerException.
        return (TimeProvider) dagger.internal.Preconditions.checkNotNullFromProvides(passportAppModule.provideTimeSource());
    }

    @Override
    public TimeProvider get() {
        return provideCommonConfig(this.module);
    }
}
