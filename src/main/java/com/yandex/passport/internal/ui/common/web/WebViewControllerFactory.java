/*
 * Wires a WebViewController over the web page's UI block; WebClient then asks it to show the page
 * or the error layout.
 */
package com.yandex.passport.internal.ui.common.web;


import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the controller of a web page's UI block (its corners and size).
 */
public final class WebViewControllerFactory implements Factory<WebViewController> {
    private final Provider<WebViewUi> uiProvider;

    public WebViewControllerFactory(Provider<WebViewUi> uiProvider) {
        this.uiProvider = uiProvider;
    }

    @Override
    public WebViewController get() {
        // Returns a new controller on every call, each over the UI block the provider hands out at
        // that moment.
        return newInstance(uiProvider.get());
    }

    public static WebViewControllerFactory create(Provider<WebViewUi> uiProvider) {
        return new WebViewControllerFactory(uiProvider);
    }

    public static WebViewController newInstance(WebViewUi ui) {
        return new WebViewController(ui);
    }
}
