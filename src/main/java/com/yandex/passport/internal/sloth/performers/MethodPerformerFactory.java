/*
 * Produces EulaCommandPerformer objects from an AgreementProvider that is pulled from the stored
 * Dagger provider on each get() call.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.AgreementProvider;

public final class MethodPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider agreementProviderProvider;

    public MethodPerformerFactory(javax.inject.Provider agreementProviderProvider) {
        this.agreementProviderProvider = agreementProviderProvider;
    }

    public static MethodPerformerFactory create(javax.inject.Provider agreementProviderProvider) {
        return new MethodPerformerFactory(agreementProviderProvider);
    }

    /**
     * Lets callers that already hold an AgreementProvider build the performer directly, skipping
     * the provider lookup. get() itself goes through here.
     */
    public static EulaCommandPerformer newInstance(AgreementProvider agreementProvider) {
        return new EulaCommandPerformer(agreementProvider);
    }

    @Override
    public EulaCommandPerformer get() {
        return newInstance((AgreementProvider) this.agreementProviderProvider.get());
    }
}
