/*
 * Wraps the url checker in a UrlPolicy, the type WebClient asks to classify each address it is
 * about to load.
 */
package com.yandex.passport.internal.ui.common.web;


import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a web page's url policy over the process graph's url checker.
 */
public final class WebUrlCheckerFactory implements Factory<UrlPolicy> {
    private final Provider<UrlChecker> urlCheckerProvider;

    public WebUrlCheckerFactory(Provider<UrlChecker> urlCheckerProvider) {
        this.urlCheckerProvider = urlCheckerProvider;
    }

    @Override
    public UrlPolicy get() {
        // Returns one new policy per call, over whatever checker the provider returns at that
        // moment.
        return newInstance(urlCheckerProvider.get());
    }

    public static WebUrlCheckerFactory create(Provider<UrlChecker> urlCheckerProvider) {
        return new WebUrlCheckerFactory(urlCheckerProvider);
    }

    public static UrlPolicy newInstance(UrlChecker urlChecker) {
        return new UrlPolicy(urlChecker);
    }
}
