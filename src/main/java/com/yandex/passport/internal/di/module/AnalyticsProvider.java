/*
 * Supplies an AnalyticalIdentifiersProvider by passing a Context, a CoroutineScopeProvider and
 * CoroutineDispatchers to PassportAppModule.provideIdentifiersProvider. get() resolves the three
 * providers and routes them through the static provide(), which also serves callers that already
 * hold the instances.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

public final class AnalyticsProvider implements dagger.internal.Factory {
    private final PassportAppModule module;
    private final javax.inject.Provider context;
    /**
     * The casts in get() show that this provider yields the CoroutineScopeProvider, while the
     * field named scope yields the CoroutineDispatchers.
     */
    private final javax.inject.Provider dispatchers;
    private final javax.inject.Provider scope;

    public AnalyticsProvider(
        final PassportAppModule module,
        final javax.inject.Provider context,
        final javax.inject.Provider dispatchers,
        final javax.inject.Provider scope
    ) {
        this.module = module;
        this.context = context;
        this.dispatchers = dispatchers;
        this.scope = scope;
    }

    public static AnalyticsProvider create(
        PassportAppModule module,
        javax.inject.Provider context,
        javax.inject.Provider dispatchers,
        javax.inject.Provider scope
    ) {
        return new AnalyticsProvider(module, context, dispatchers, scope);
    }

    public static AnalyticalIdentifiersProvider provide(
        PassportAppModule module,
        Context context,
        CoroutineScopeProvider dispatchers,
        CoroutineDispatchers scope
    ) {
        // checkNotNullFromProvides raises NullPointerException if the module returns null, so the
        // identifiers provider handed out is never null.
        return (AnalyticalIdentifiersProvider) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideIdentifiersProvider(context, dispatchers, scope)
        );
    }

    @Override
    public AnalyticalIdentifiersProvider get() {
        // Context is resolved first, then the scope provider, then the dispatchers; each get()
        // calls the module method again without caching.
        return provide(
                module, (Context) context.get(), (CoroutineScopeProvider) dispatchers.get(),
                (CoroutineDispatchers) scope.get()
        );
    }
}
