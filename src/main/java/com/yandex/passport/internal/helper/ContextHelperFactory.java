/*
 * Dagger factory for UriResolver, which needs a Context, an EnvironmentClientRegistry and an
 * AccountsRetriever. get() resolves the three providers in that order and passes them through
 * createInstance, so each call builds a new resolver.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;

public final class ContextHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider contextProvider;

    /**
     * The constructor takes providers in the same order as createInstance's parameters: context,
     * client registry, accounts retriever.
     */
    public ContextHelperFactory(javax.inject.Provider contextProvider, javax.inject.Provider clientProvider, javax.inject.Provider accountsProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
    }

    public static ContextHelperFactory create(javax.inject.Provider contextProvider, javax.inject.Provider clientProvider, javax.inject.Provider accountsProvider) {
        return new ContextHelperFactory(contextProvider, clientProvider, accountsProvider);
    }

    /**
     * Creates a UriResolver from a Context, a client registry and an accounts retriever, in that
     * order. The arguments are forwarded unchanged to the constructor.
     */
    public static UriResolver createInstance(Context context, EnvironmentClientRegistry environmentClientRegistry, AccountsRetriever accountsRetriever) {
        return new UriResolver(context, environmentClientRegistry, accountsRetriever);
    }

    @Override
    public UriResolver get() {
        // A provider bound to the wrong type throws ClassCastException at its cast, before
        // UriResolver is constructed.
        return createInstance((Context) this.contextProvider.get(), (EnvironmentClientRegistry) this.clientProvider.get(), (AccountsRetriever) this.accountsProvider.get());
    }
}
