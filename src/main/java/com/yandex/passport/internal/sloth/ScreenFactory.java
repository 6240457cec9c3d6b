/*
 * Assembles a SlothDependenciesFactory for Dagger from twelve inputs: the Android Context,
 * coroutine dispatchers, the cookie auth and cookie fetch delegates, a URL provider and external
 * URL checker, the base URL delegate, experiment flags, reporting helpers, the UI language and the
 * connection type provider. Several of these are types that other factories in this package also
 * build, such as ReportDelegate, BaseUrlDelegate and ConnectionTypeProvider. create stores the
 * twelve providers, and each get() resolves all of them and forwards them by position through
 * newInstance to the constructor. No instance is kept, so every call returns a new
 * SlothDependenciesFactory.
 */
package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<SlothDependenciesFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatchers> coroutineScopeProvider;
    /**
     * Several field names do not reflect their types: contextUseCaseProvider holds
     * AuthByCookieDelegate, flagsUseCaseProvider SlothUrlProvider, stateProvider
     * ReportParamsProvider, webProvider SlothExternalUrlChecker, useCaseProvider
     * FetchAuthCookieDelegate and factoryProvider ConnectionTypeProvider; go by the declared type
     * when rewiring.
     */
    private final Provider<AuthByCookieDelegate> contextUseCaseProvider;
    private final Provider<BaseUrlDelegate> clientProvider;
    private final Provider<ConnectionTypeProvider> factoryProvider;
    private final Provider<FetchAuthCookieDelegate> useCaseProvider;
    private final Provider<ExperimentFlagResolver> flagsProvider;
    private final Provider<ReportDelegate> configProvider;
    private final Provider<UiLanguageProvider> langProvider;
    private final Provider<ReportParamsProvider> stateProvider;
    private final Provider<SlothUrlProvider> flagsUseCaseProvider;
    private final Provider<SlothExternalUrlChecker> webProvider;

    /**
     * Parameter position, not field order, decides where each dependency lands; for example the
     * fourth argument is the SlothUrlProvider supplier and the twelfth the ConnectionTypeProvider
     * supplier, and create passes them in this same sequence.
     */
    public ScreenFactory(Provider<Context> provider, Provider<CoroutineDispatchers> provider2, Provider<AuthByCookieDelegate> provider3, Provider<SlothUrlProvider> provider4, Provider<BaseUrlDelegate> provider5, Provider<ExperimentFlagResolver> provider6, Provider<ReportDelegate> provider7, Provider<UiLanguageProvider> provider8, Provider<ReportParamsProvider> provider9, Provider<SlothExternalUrlChecker> provider10, Provider<FetchAuthCookieDelegate> provider11, Provider<ConnectionTypeProvider> provider12) {
        this.contextProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.contextUseCaseProvider = provider3;
        this.flagsUseCaseProvider = provider4;
        this.clientProvider = provider5;
        this.flagsProvider = provider6;
        this.configProvider = provider7;
        this.langProvider = provider8;
        this.stateProvider = provider9;
        this.webProvider = provider10;
        this.useCaseProvider = provider11;
        this.factoryProvider = provider12;
    }

    public static ScreenFactory create(Provider<Context> provider, Provider<CoroutineDispatchers> provider2, Provider<AuthByCookieDelegate> provider3, Provider<SlothUrlProvider> provider4, Provider<BaseUrlDelegate> provider5, Provider<ExperimentFlagResolver> provider6, Provider<ReportDelegate> provider7, Provider<UiLanguageProvider> provider8, Provider<ReportParamsProvider> provider9, Provider<SlothExternalUrlChecker> provider10, Provider<FetchAuthCookieDelegate> provider11, Provider<ConnectionTypeProvider> provider12) {
        return new ScreenFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    public static SlothDependenciesFactory newInstance(Context context, CoroutineDispatchers coroutineDispatchers, AuthByCookieDelegate authByCookieDelegate, SlothUrlProvider slothUrlProvider, BaseUrlDelegate baseUrlDelegate, ExperimentFlagResolver experimentFlagResolver, ReportDelegate reportDelegate, UiLanguageProvider uiLanguageProvider, ReportParamsProvider reportParamsProvider, SlothExternalUrlChecker slothExternalUrlChecker, FetchAuthCookieDelegate fetchAuthCookieDelegate, ConnectionTypeProvider connectionTypeProvider) {
        return new SlothDependenciesFactory(context, coroutineDispatchers, authByCookieDelegate, slothUrlProvider, baseUrlDelegate, experimentFlagResolver, reportDelegate, uiLanguageProvider, reportParamsProvider, slothExternalUrlChecker, fetchAuthCookieDelegate, connectionTypeProvider);
    }

    @Override // javax.inject.Provider
    public SlothDependenciesFactory get() {
        // All twelve parameter types are distinct, so a swapped argument fails to compile; adding
        // a dependency means changing the fields, constructor, create, newInstance and this call
        // together.
        return newInstance(this.contextProvider.get(), this.coroutineScopeProvider.get(), this.contextUseCaseProvider.get(), this.flagsUseCaseProvider.get(), this.clientProvider.get(), this.flagsProvider.get(), this.configProvider.get(), this.langProvider.get(), this.stateProvider.get(), this.webProvider.get(), this.useCaseProvider.get(), this.factoryProvider.get());
    }
}
