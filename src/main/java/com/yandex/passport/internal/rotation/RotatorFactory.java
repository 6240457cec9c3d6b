/*
 * Assembles a BadMasterTokenRotation for Dagger from six dependencies: coroutine dispatchers, the
 * get and revoke master-token use cases, the token reporter, the quarantine storage and the master
 * credentials provider. create stores the six providers, and each get() resolves all of them and
 * forwards the values by position through newInstance to the constructor. No instance is kept
 * between calls, so each get() yields a new rotation object.
 */
package com.yandex.passport.internal.rotation;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.report.reporters.MasterTokenReporter;
import com.yandex.passport.internal.usecase.GetMasterTokenUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RotatorFactory implements Factory<BadMasterTokenRotation> {
    private final Provider<MasterCredentialsProvider> credentialsProvider;
    private final Provider<RevokeMasterTokenUseCase> credentialsUseCaseProvider;
    private final Provider<QuarantineMasterTokenStorage> sessionProvider;
    private final Provider<CoroutineDispatchers> scopeProvider;
    private final Provider<GetMasterTokenUseCase> useCaseProvider;
    private final Provider<MasterTokenReporter> reporterProvider;

    /**
     * Parameters arrive as raw Provider, so the compiler will not catch a swapped argument here;
     * the order must stay the one create declares, with position one holding the dispatchers and
     * position six the credentials provider. Field names do not follow their types, for example
     * scopeProvider holds the CoroutineDispatchers supplier and sessionProvider the quarantine
     * storage supplier.
     */
    public RotatorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.scopeProvider = provider;
        this.useCaseProvider = provider2;
        this.credentialsUseCaseProvider = provider3;
        this.reporterProvider = provider4;
        this.sessionProvider = provider5;
        this.credentialsProvider = provider6;
    }

    public static RotatorFactory create(Provider<CoroutineDispatchers> provider, Provider<GetMasterTokenUseCase> provider2, Provider<RevokeMasterTokenUseCase> provider3, Provider<MasterTokenReporter> provider4, Provider<QuarantineMasterTokenStorage> provider5, Provider<MasterCredentialsProvider> provider6) {
        return new RotatorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static BadMasterTokenRotation newInstance(CoroutineDispatchers coroutineDispatchers, GetMasterTokenUseCase getMasterTokenUseCase, RevokeMasterTokenUseCase revokeMasterTokenUseCase, MasterTokenReporter masterTokenReporter, QuarantineMasterTokenStorage quarantineMasterTokenStorage, MasterCredentialsProvider masterCredentialsProvider) {
        return new BadMasterTokenRotation(coroutineDispatchers, getMasterTokenUseCase, revokeMasterTokenUseCase, masterTokenReporter, quarantineMasterTokenStorage, masterCredentialsProvider);
    }

    @Override // javax.inject.Provider
    public BadMasterTokenRotation get() {
        // Argument order matches newInstance: dispatchers, get use case, revoke use case,
        // reporter, quarantine storage, credentials provider.
        return newInstance(this.scopeProvider.get(), this.useCaseProvider.get(), this.credentialsUseCaseProvider.get(), this.reporterProvider.get(), this.sessionProvider.get(), this.credentialsProvider.get());
    }
}
