/*
 * Supplies a SyncHelper from the app module's provideSyncHelper, which takes an Android Context, a
 * TimeProviderImpl and an ExperimentFlagResolver. get reads the three providers in constructor
 * order, casts each value and passes them to the static provideSyncScheduler. That method makes
 * the module call and throws NullPointerException if it returns null.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class ProvideSyncSchedulerFactory implements dagger.internal.Factory {
    private final PassportAppModule module;
    private final javax.inject.Provider contextProvider;
    /**
     * Bound to the second constructor argument; get casts its value to TimeProviderImpl and passes
     * it as the time source for the sync helper.
     */
    private final javax.inject.Provider environmentProvider;
    /**
     * Bound to the third constructor argument; its value is cast to ExperimentFlagResolver, so a
     * binding of another type fails with ClassCastException in get.
     */
    private final javax.inject.Provider flagsProvider;

    public ProvideSyncSchedulerFactory(PassportAppModule passportAppModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.module = passportAppModule;
        this.contextProvider = provider;
        this.environmentProvider = provider2;
        this.flagsProvider = provider3;
    }

    public static ProvideSyncSchedulerFactory create(PassportAppModule passportAppModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ProvideSyncSchedulerFactory(passportAppModule, provider, provider2, provider3);
    }

    public static SyncHelper provideSyncScheduler(PassportAppModule passportAppModule, Context context, TimeProviderImpl timeProviderImpl, ExperimentFlagResolver experimentFlagResolver) {
        return (SyncHelper) dagger.internal.Preconditions.checkNotNullFromProvides(passportAppModule.provideSyncHelper(context, timeProviderImpl, experimentFlagResolver));
    }

    @Override
    public SyncHelper get() {
        return provideSyncScheduler(this.module, (Context) this.contextProvider.get(), (TimeProviderImpl) this.environmentProvider.get(), (ExperimentFlagResolver) this.flagsProvider.get());
    }
}
