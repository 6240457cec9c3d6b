/*
 * Creates a CredentialManagerPerformer from a credential-manager interface and a Context, each
 * fetched from its own injected provider at the moment get() is called rather than at
 * construction.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;

public final class CredentialManagerPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider credentialManagerProvider;
    private final javax.inject.Provider contextProvider;

    /**
     * Stores the two raw providers without querying them. Their order, credential manager first,
     * has to match how get() casts them.
     */
    public CredentialManagerPerformerFactory(javax.inject.Provider credentialManagerProvider,
                                             javax.inject.Provider contextProvider) {
        this.credentialManagerProvider = credentialManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static CredentialManagerPerformerFactory create(javax.inject.Provider credentialManagerProvider,
                                                           javax.inject.Provider contextProvider) {
        return new CredentialManagerPerformerFactory(credentialManagerProvider, contextProvider);
    }

    public static CredentialManagerPerformer newInstance(CredentialManagerInterface credentialManager,
                                                         Context context) {
        return new CredentialManagerPerformer(credentialManager, context);
    }

    @Override
    public CredentialManagerPerformer get() {
        // Each call produces a new performer, and a wrong provider type shows up here as a
        // ClassCastException.
        return newInstance((CredentialManagerInterface) this.credentialManagerProvider.get(), (Context) this.contextProvider.get());
    }
}
