/*
 * Dagger factory that builds a BackgroundLoadingView from thirteen collaborators, each held as an
 * unresolved javax.inject.Provider. create and the constructor only store the providers; get
 * resolves each one, casts it to the matching parameter type of provideBackgroundLoadingView, and
 * passes all thirteen positionally to the BackgroundLoadingView constructor. Nothing is cached, so
 * every get builds a new view and calls every provider again; SlothUiComponent wraps this factory
 * in DoubleCheck to keep a single instance per component.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import sslerror.SslErrorHandler;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.sloth.ui.dependencies.DebugInformation;
import com.yandex.passport.sloth.ui.dependencies.Headers2;
import com.yandex.passport.sloth.ui.string.StringRepository;
import com.yandex.passport.sloth.ui.webview.WebViewModule;
import com.yandex.passport.sloth.ui.webview.WebViewAwaiter;

public final class SlothActivityFactory implements dagger.internal.Factory {
    /**
     * Fields are listed alphabetically while the constructor takes them in a different order; the
     * assignments below pair them by name, so keep names, not positions, aligned when adding one.
     */
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider analyticsTrackerWrapperProvider;
    /**
     * calendarEventDataProvider is cast to SslErrorHandler in get and fills the last parameter,
     * which provideBackgroundLoadingView also calls calendarEventData.
     */
    private final javax.inject.Provider calendarEventDataProvider;
    private final javax.inject.Provider clientInfoProvider;
    /**
     * eventListItemsProvider yields a DebugInformation and analyticsTrackerWrapperProvider a
     * WebViewModule; the casts in get fix those types, not the field names.
     */
    private final javax.inject.Provider eventListItemsProvider;
    private final javax.inject.Provider eventReporterProvider;
    private final javax.inject.Provider headersProvider;
    private final javax.inject.Provider reportingWishHandlerProvider;
    private final javax.inject.Provider slothJsApiProvider;
    /**
     * This field holds the Provider; its value is cast to the StateFlowProvider interface, a
     * different object.
     */
    private final javax.inject.Provider stateFlowProvider;
    private final javax.inject.Provider stringRepositoryProvider;
    private final javax.inject.Provider webViewAwaiterProvider;
    private final javax.inject.Provider webViewPresenterProvider;

    /**
     * Parameter order here is the contract with create and with SlothUiComponent: activity,
     * presenter, JS API, strings, wish handler, event list items, analytics tracker wrapper,
     * awaiter, reporter, state flow, client info, headers, calendar event data.
     */
    public SlothActivityFactory(javax.inject.Provider activityProvider, javax.inject.Provider webViewPresenterProvider, javax.inject.Provider slothJsApiProvider, javax.inject.Provider stringRepositoryProvider, javax.inject.Provider reportingWishHandlerProvider, javax.inject.Provider eventListItemsProvider, javax.inject.Provider analyticsTrackerWrapperProvider, javax.inject.Provider webViewAwaiterProvider, javax.inject.Provider eventReporterProvider, javax.inject.Provider stateFlowProvider, javax.inject.Provider clientInfoProvider, javax.inject.Provider headersProvider, javax.inject.Provider calendarEventDataProvider) {
        this.activityProvider = activityProvider;
        this.webViewPresenterProvider = webViewPresenterProvider;
        this.slothJsApiProvider = slothJsApiProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.reportingWishHandlerProvider = reportingWishHandlerProvider;
        this.eventListItemsProvider = eventListItemsProvider;
        this.analyticsTrackerWrapperProvider = analyticsTrackerWrapperProvider;
        this.webViewAwaiterProvider = webViewAwaiterProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.stateFlowProvider = stateFlowProvider;
        this.clientInfoProvider = clientInfoProvider;
        this.headersProvider = headersProvider;
        this.calendarEventDataProvider = calendarEventDataProvider;
    }

    public static SlothActivityFactory create(javax.inject.Provider activityProvider, javax.inject.Provider webViewPresenterProvider, javax.inject.Provider slothJsApiProvider, javax.inject.Provider stringRepositoryProvider, javax.inject.Provider reportingWishHandlerProvider, javax.inject.Provider eventListItemsProvider, javax.inject.Provider analyticsTrackerWrapperProvider, javax.inject.Provider webViewAwaiterProvider, javax.inject.Provider eventReporterProvider, javax.inject.Provider stateFlowProvider, javax.inject.Provider clientInfoProvider, javax.inject.Provider headersProvider, javax.inject.Provider calendarEventDataProvider) {
        return new SlothActivityFactory(activityProvider, webViewPresenterProvider, slothJsApiProvider, stringRepositoryProvider, reportingWishHandlerProvider, eventListItemsProvider, analyticsTrackerWrapperProvider, webViewAwaiterProvider, eventReporterProvider, stateFlowProvider, clientInfoProvider, headersProvider, calendarEventDataProvider);
    }

    /**
     * A plain constructor call with no checks, so a null argument is passed on to
     * BackgroundLoadingView unchanged.
     */
    public static BackgroundLoadingView provideBackgroundLoadingView(Activity activity, WebViewPresenter webViewPresenter, SlothJsApi slothJsApi, StringRepository stringRepository, ReportingWishHandler reportingWishHandler, DebugInformation eventListItems, WebViewModule analyticsTrackerWrapper, WebViewAwaiter webViewAwaiter, EventReporter eventReporter, StateFlowProvider stateFlowProvider, ClientInfo clientInfo, Headers2 headers, SslErrorHandler calendarEventData) {
        return new BackgroundLoadingView(activity, webViewPresenter, slothJsApi, stringRepository, reportingWishHandler, eventListItems, analyticsTrackerWrapper, webViewAwaiter, eventReporter, stateFlowProvider, clientInfo, headers, calendarEventData);
    }

    @Override
    public BackgroundLoadingView get() {
        // Providers are resolved left to right in parameter order, each exactly once per call; a
        // provider of the wrong type fails its cast here with ClassCastException.
        return provideBackgroundLoadingView((Activity) this.activityProvider.get(), (WebViewPresenter) this.webViewPresenterProvider.get(), (SlothJsApi) this.slothJsApiProvider.get(), (StringRepository) this.stringRepositoryProvider.get(), (ReportingWishHandler) this.reportingWishHandlerProvider.get(), (DebugInformation) this.eventListItemsProvider.get(), (WebViewModule) this.analyticsTrackerWrapperProvider.get(), (WebViewAwaiter) this.webViewAwaiterProvider.get(), (EventReporter) this.eventReporterProvider.get(), (StateFlowProvider) this.stateFlowProvider.get(), (ClientInfo) this.clientInfoProvider.get(), (Headers2) this.headersProvider.get(), (SslErrorHandler) this.calendarEventDataProvider.get());
    }
}
