/*
 * Wires a WebViewLoader from five providers, resolved only when get() runs: the UI block, the
 * activity, the controller, the event reporter and the url policy.
 */
package com.yandex.passport.internal.ui.common.web;

import android.app.Activity;
import com.yandex.passport.internal.analytics.EventReporter;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the web page slab of a challenge screen over its UI block, controller and url policy.
 */
public final class WebViewSlabFactory implements Factory<WebViewLoader> {
    /**
     * The controller and the UI block come from separate providers, and the controller factory
     * takes its own UI block provider. Whether both end up on one instance is decided by the
     * graph's scoping.
     */
    private final Provider<WebViewUi> uiProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<WebViewController> viewControllerProvider;
    private final Provider<EventReporter> eventReporterProvider;
    private final Provider<UrlPolicy> urlPolicyProvider;

    public WebViewSlabFactory(Provider<WebViewUi> uiProvider, Provider<Activity> activityProvider, Provider<WebViewController> viewControllerProvider, Provider<EventReporter> eventReporterProvider, Provider<UrlPolicy> urlPolicyProvider) {
        this.uiProvider = uiProvider;
        this.activityProvider = activityProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.urlPolicyProvider = urlPolicyProvider;
    }

    @Override
    public WebViewLoader get() {
        // Each call builds a new loader, reading the five providers in the loader's constructor
        // order.
        return newInstance(uiProvider.get(), activityProvider.get(), viewControllerProvider.get(), eventReporterProvider.get(), urlPolicyProvider.get());
    }

    public static WebViewSlabFactory create(Provider<WebViewUi> uiProvider, Provider<Activity> activityProvider, Provider<WebViewController> viewControllerProvider, Provider<EventReporter> eventReporterProvider, Provider<UrlPolicy> urlPolicyProvider) {
        return new WebViewSlabFactory(uiProvider, activityProvider, viewControllerProvider, eventReporterProvider, urlPolicyProvider);
    }

    /**
     * Static path for callers that already hold the five values.
     */
    public static WebViewLoader newInstance(WebViewUi ui, Activity activity, WebViewController viewController, EventReporter eventReporter, UrlPolicy urlPolicy) {
        return new WebViewLoader(ui, activity, viewController, eventReporter, urlPolicy);
    }
}
