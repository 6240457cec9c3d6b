/*
 * Builds a SlothUrlProvider for Dagger from seven collaborators: an auth session use case, QR
 * polling, auth-code retry, a layer update request, scope and picture-push URL use cases, and a
 * PassportUrlBuilder. create stores their providers, and each get() resolves all seven and passes
 * them through newInstance to the SlothUrlProvider constructor in the same order. No instance is
 * cached, so every call yields a new SlothUrlProvider.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.PassportUrlBuilder;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;
import com.yandex.passport.internal.usecase.PicturePushUrlUseCase;
import com.yandex.passport.internal.usecase.ui.AuthQrUseCase;
import com.yandex.passport.internal.usecase.ui.ScopeUrlUseCase;
import com.yandex.passport.internal.usecase.ui.LayerUpdateRequest;
import com.yandex.passport.internal.usecase.ui.ShowAuthCodeUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<SlothUrlProvider> {
    /**
     * Field names do not match their types: loginProvider holds AuthSessionUseCase,
     * selectorProvider the QR polling use case, formProvider the auth-code retry, stateProvider
     * LayerUpdateRequest, resultProvider ScopeUrlUseCase, routerProvider PicturePushUrlUseCase and
     * clientProvider PassportUrlBuilder.
     */
    private final Provider<PassportUrlBuilder> clientProvider;
    private final Provider<ScopeUrlUseCase> resultProvider;
    private final Provider<PicturePushUrlUseCase> routerProvider;
    private final Provider<ShowAuthCodeUseCase.ShowAuthCodeRetry> formProvider;
    private final Provider<AuthQrUseCase.AuthQrPollingUseCase> selectorProvider;
    private final Provider<AuthSessionUseCase> loginProvider;
    private final Provider<LayerUpdateRequest> stateProvider;

    /**
     * Parameter order is the sequence shared with create, newInstance and get: the session use
     * case comes first and the PassportUrlBuilder seventh.
     */
    public UseCaseFactory(Provider<AuthSessionUseCase> provider, Provider<AuthQrUseCase.AuthQrPollingUseCase> provider2, Provider<ShowAuthCodeUseCase.ShowAuthCodeRetry> provider3, Provider<LayerUpdateRequest> provider4, Provider<ScopeUrlUseCase> provider5, Provider<PicturePushUrlUseCase> provider6, Provider<PassportUrlBuilder> provider7) {
        this.loginProvider = provider;
        this.selectorProvider = provider2;
        this.formProvider = provider3;
        this.stateProvider = provider4;
        this.resultProvider = provider5;
        this.routerProvider = provider6;
        this.clientProvider = provider7;
    }

    public static UseCaseFactory create(Provider<AuthSessionUseCase> provider, Provider<AuthQrUseCase.AuthQrPollingUseCase> provider2, Provider<ShowAuthCodeUseCase.ShowAuthCodeRetry> provider3, Provider<LayerUpdateRequest> provider4, Provider<ScopeUrlUseCase> provider5, Provider<PicturePushUrlUseCase> provider6, Provider<PassportUrlBuilder> provider7) {
        return new UseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static SlothUrlProvider newInstance(AuthSessionUseCase authSessionUseCase, AuthQrUseCase.AuthQrPollingUseCase authQrPollingUseCase, ShowAuthCodeUseCase.ShowAuthCodeRetry showAuthCodeRetry, LayerUpdateRequest layerUpdateRequest, ScopeUrlUseCase clientException, PicturePushUrlUseCase domikFragmentHost, PassportUrlBuilder passportUrlBuilder) {
        return new SlothUrlProvider(authSessionUseCase, authQrPollingUseCase, showAuthCodeRetry, layerUpdateRequest, clientException, domikFragmentHost, passportUrlBuilder);
    }

    @Override // javax.inject.Provider
    public SlothUrlProvider get() {
        // Each provider is resolved in constructor order; because the seven declared types are all
        // different, a misplaced argument fails to compile instead of wiring the wrong dependency.
        return newInstance(this.loginProvider.get(), this.selectorProvider.get(), this.formProvider.get(), this.stateProvider.get(), this.resultProvider.get(), this.routerProvider.get(), this.clientProvider.get());
    }
}
