/*
 * Dagger factory that builds a WebViewPresenter from a SlothLayout, a StringRepository and an
 * EventReporter, each fetched from its own Provider when get runs.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.string.StringRepository;

public final class ContentFactory implements dagger.internal.Factory {
    /**
     * Fields are declared alphabetically, unlike the constructor order, so match them by name, not
     * position, when editing.
     */
    private final javax.inject.Provider eventReporterProvider;
    private final javax.inject.Provider slothLayoutProvider;
    private final javax.inject.Provider stringRepositoryProvider;

    /**
     * Order layout, strings, reporter is the same in create, provideWebViewPresenter and the
     * WebViewPresenter constructor; all three are javax.inject.Provider, so a swap still compiles.
     */
    public ContentFactory(javax.inject.Provider slothLayoutProvider, javax.inject.Provider stringRepositoryProvider, javax.inject.Provider eventReporterProvider) {
        this.slothLayoutProvider = slothLayoutProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static ContentFactory create(javax.inject.Provider slothLayoutProvider, javax.inject.Provider stringRepositoryProvider, javax.inject.Provider eventReporterProvider) {
        return new ContentFactory(slothLayoutProvider, stringRepositoryProvider, eventReporterProvider);
    }

    /**
     * Builds a fresh WebViewPresenter on each call; callers that want one shared instance wrap
     * this factory, as SlothUiComponent does with DoubleCheck.
     */
    public static WebViewPresenter provideWebViewPresenter(SlothLayout slothLayout, StringRepository stringRepository, EventReporter eventReporter) {
        return new WebViewPresenter(slothLayout, stringRepository, eventReporter);
    }

    @Override
    public WebViewPresenter get() {
        // Raw Provider values are cast at this point, so a provider of the wrong type surfaces as
        // ClassCastException only when get runs.
        return provideWebViewPresenter((SlothLayout) this.slothLayoutProvider.get(), (StringRepository) this.stringRepositoryProvider.get(), (EventReporter) this.eventReporterProvider.get());
    }
}
