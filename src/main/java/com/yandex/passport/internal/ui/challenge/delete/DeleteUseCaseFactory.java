/*
 * Dagger factory following the provider-to-constructor pattern used by the other delete-flow
 * factories. Each injected provider is resolved inside get() and passed to the static
 * provideUseCase in constructor order. DeleteViewModelFactory takes a Provider of
 * DeleteForeverWebViewFactory, which is the type this class outputs.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import javax.inject.Provider;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;

import dagger.internal.Factory;

/**
 * Supplies DeleteForeverWebViewFactory. Every get() builds a new one from the auth session use
 * case, frontend URLs, backend query, UI language and PassportProperties.
 */
public final class DeleteUseCaseFactory implements Factory<DeleteForeverWebViewFactory> {
    /**
     * networkProvider supplies FrontendUrls and clientProvider supplies CommonBackendQuery.
     * Constructor positions two and three fill them in that order, so rewiring must follow the
     * types rather than the field names.
     */
    private final Provider<AuthSessionUseCase> useCaseProvider;
    private final Provider<FrontendUrls> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;
    private final Provider<UiLanguageProvider> langProvider;
    private final Provider<PassportProperties> propertiesProvider;

    public DeleteUseCaseFactory(Provider<AuthSessionUseCase> provider, Provider<FrontendUrls> provider2, Provider<CommonBackendQuery> provider3, Provider<UiLanguageProvider> provider4, Provider<PassportProperties> provider5) {
        this.useCaseProvider = provider;
        this.networkProvider = provider2;
        this.clientProvider = provider3;
        this.langProvider = provider4;
        this.propertiesProvider = provider5;
    }

    public static DeleteUseCaseFactory create(Provider<AuthSessionUseCase> provider, Provider<FrontendUrls> provider2, Provider<CommonBackendQuery> provider3, Provider<UiLanguageProvider> provider4, Provider<PassportProperties> provider5) {
        return new DeleteUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * All five parameter types differ, so swapping arguments fails to compile. No null check is
     * made, so a null input reaches the constructor unchanged.
     */
    public static DeleteForeverWebViewFactory provideUseCase(AuthSessionUseCase authSessionUseCase, FrontendUrls frontendUrls, CommonBackendQuery commonBackendQuery, UiLanguageProvider uiLanguageProvider, PassportProperties passportProperties2) {
        return new DeleteForeverWebViewFactory(authSessionUseCase, frontendUrls, commonBackendQuery, uiLanguageProvider, passportProperties2);
    }

    @Override
    public DeleteForeverWebViewFactory get() {
        // All five providers are resolved on every call. Nothing is memoized, so repeated get()
        // calls build separate DeleteForeverWebViewFactory objects.
        return provideUseCase(this.useCaseProvider.get(), this.networkProvider.get(), this.clientProvider.get(), this.langProvider.get(), this.propertiesProvider.get());
    }
}
