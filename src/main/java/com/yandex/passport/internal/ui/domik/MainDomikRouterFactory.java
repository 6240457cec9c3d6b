package com.yandex.passport.internal.ui.domik;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the sign-in form's DomikRouter over its common view model. The graph hands it the flags,
 * the login properties and the form's reporters as well; the router reads none of them.
 */
public final class MainDomikRouterFactory implements Factory<DomikRouter> {
    private final Provider commonViewModelProvider;

    public MainDomikRouterFactory(Provider commonViewModelProvider, Provider flagRepositoryProvider,
            Provider loginPropertiesProvider, Provider statefulReporterProvider, Provider eventReporterProvider,
            Provider phonishReporterProvider) {
        this.commonViewModelProvider = commonViewModelProvider;
    }

    public static MainDomikRouterFactory create(Provider commonViewModelProvider, Provider flagRepositoryProvider,
            Provider loginPropertiesProvider, Provider statefulReporterProvider, Provider eventReporterProvider,
            Provider phonishReporterProvider) {
        return new MainDomikRouterFactory(commonViewModelProvider, flagRepositoryProvider, loginPropertiesProvider,
                statefulReporterProvider, eventReporterProvider, phonishReporterProvider);
    }

    public static DomikRouter newInstance(DomikViewModel commonViewModel) {
        return new DomikRouter(commonViewModel);
    }

    @Override
    public DomikRouter get() {
        return newInstance((DomikViewModel) commonViewModelProvider.get());
    }
}
