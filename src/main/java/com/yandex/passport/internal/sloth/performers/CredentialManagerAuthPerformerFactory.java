/*
 * Builds a SaveCredentialsPerformer from a credential-manager provider and a Context provider.
 * get() queries both and passes them on, so each call yields a new performer.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;

public final class CredentialManagerAuthPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider credentialManagerProvider;

    private final javax.inject.Provider contextProvider;

    /**
     * Parameter order is credential manager, then Context. Both are raw providers, so swapping
     * them compiles but fails when get() casts.
     */
    public CredentialManagerAuthPerformerFactory(javax.inject.Provider credentialManagerProvider, javax.inject.Provider contextProvider) {
        this.credentialManagerProvider = credentialManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static CredentialManagerAuthPerformerFactory create(javax.inject.Provider credentialManagerProvider, javax.inject.Provider contextProvider) {
        return new CredentialManagerAuthPerformerFactory(credentialManagerProvider, contextProvider);
    }

    public static SaveCredentialsPerformer newInstance(CredentialManagerInterface credentialManagerInterface, Context context) {
        return new SaveCredentialsPerformer(credentialManagerInterface, context);
    }

    @Override
    public SaveCredentialsPerformer get() {
        // The credential manager provider is queried before the Context one, following
        // left-to-right argument evaluation.
        return newInstance((CredentialManagerInterface) this.credentialManagerProvider.get(), (Context) this.contextProvider.get());
    }
}
