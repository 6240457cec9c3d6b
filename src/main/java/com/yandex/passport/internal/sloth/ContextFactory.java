/*
 * Creates a ConnectionTypeProvider from an Android Context for Dagger; each get() resolves the
 * Context provider and constructs a new ConnectionTypeProvider through newInstance, so repeated
 * calls give separate instances that may share one Context.
 */
package com.yandex.passport.internal.sloth;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<ConnectionTypeProvider> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(Provider<Context> provider) {
        return new ContextFactory(provider);
    }

    public static ConnectionTypeProvider newInstance(Context context) {
        return new ConnectionTypeProvider(context);
    }

    @Override // javax.inject.Provider
    public ConnectionTypeProvider get() {
        return newInstance(this.contextProvider.get());
    }
}
