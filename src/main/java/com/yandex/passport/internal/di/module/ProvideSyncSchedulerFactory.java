package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class ProvideSyncSchedulerFactory implements oi.e_2 {
    private final PassportAppModule module;
    private final Ai.a_2 contextProvider;
    private final Ai.a_2 environmentProvider;
    private final Ai.a_2 flagsProvider;

    /**
     * Providers bind by position: first to Context, second to TimeProviderImpl, third to
     * ExperimentFlagResolver. Reordering them in create breaks the casts in get().
     */
    public ProvideSyncSchedulerFactory(PassportAppModule passportAppModule, Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.module = passportAppModule;
        this.contextProvider = provider;
        this.environmentProvider = provider2;
        this.flagsProvider = provider3;
    }

    public static ProvideSyncSchedulerFactory create(PassportAppModule passportAppModule, Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new ProvideSyncSchedulerFactory(passportAppModule, provider, provider2, provider3);
    }

    public static SyncHelper provideSyncScheduler(PassportAppModule passportAppModule, Context context, TimeProviderImpl timeProviderImpl, ExperimentFlagResolver experimentFlagResolver) {
        return (SyncHelper) oi.h_2.d(passportAppModule.provideSyncHelper(context, timeProviderImpl, experimentFlagResolver));
    }

    @Override
    public SyncHelper get() {
        // All three providers are resolved on every call, in argument order, before the module
        // builds the SyncHelper. Nothing is cached.
        return provideSyncScheduler(this.module, (Context) this.contextProvider.get(), (TimeProviderImpl) this.environmentProvider.get(), (ExperimentFlagResolver) this.flagsProvider.get());
    }
}
