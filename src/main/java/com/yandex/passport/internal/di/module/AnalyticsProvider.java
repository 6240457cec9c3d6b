package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

/**
 * Yields an AnalyticalIdentifiersProvider from PassportAppModule.provideIdentifiersProvider.
 */
public final class AnalyticsProvider implements oi.e_2 {
    private final PassportAppModule module;
    private final Ai.a_2 context;
    /**
     * The names are swapped relative to the types. dispatchers supplies a CoroutineScopeProvider,
     * and scope supplies CoroutineDispatchers.
     */
    private final Ai.a_2 dispatchers;
    private final Ai.a_2 scope;

    public AnalyticsProvider(
        final PassportAppModule module,
        final Ai.a_2 context,
        final Ai.a_2 dispatchers,
        final Ai.a_2 scope
    ) {
        this.module = module;
        this.context = context;
        this.dispatchers = dispatchers;
        this.scope = scope;
    }

    public static AnalyticsProvider create(
        PassportAppModule module,
        Ai.a_2 context,
        Ai.a_2 dispatchers,
        Ai.a_2 scope
    ) {
        return new AnalyticsProvider(module, context, dispatchers, scope);
    }

    /**
     * Values are passed by position, so the CoroutineScopeProvider must stay second and
     * CoroutineDispatchers third.
     */
    public static AnalyticalIdentifiersProvider provide(
        PassportAppModule module,
        Context context,
        CoroutineScopeProvider dispatchers,
        CoroutineDispatchers scope
    ) {
        return (AnalyticalIdentifiersProvider) oi.h_2.d(
                module.provideIdentifiersProvider(context, dispatchers, scope)
        );
    }

    @Override
    public AnalyticalIdentifiersProvider get() {
        // The holders are resolved on every call. If their contents were exchanged, the casts
        // would throw ClassCastException.
        return provide(
                module, (Context) context.get(), (CoroutineScopeProvider) dispatchers.get(),
                (CoroutineDispatchers) scope.get()
        );
    }
}
