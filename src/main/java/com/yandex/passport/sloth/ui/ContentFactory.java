package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.string.StringRepository;

/**
 * Produces a new WebViewPresenter on every get(), reading the layout, string and reporter
 * providers each time.
 */
public final class ContentFactory implements oi.e_2 {
    private final Ai.a_2 eventReporterProvider;
    private final Ai.a_2 slothLayoutProvider;
    private final Ai.a_2 stringRepositoryProvider;

    /**
     * Order layout, strings, reporter is the same in create, provideWebViewPresenter and the
     * WebViewPresenter constructor; all three are Ai.a_2, so a swap still compiles.
     */
    public ContentFactory(Ai.a_2 slothLayoutProvider, Ai.a_2 stringRepositoryProvider, Ai.a_2 eventReporterProvider) {
        this.slothLayoutProvider = slothLayoutProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static ContentFactory create(Ai.a_2 slothLayoutProvider, Ai.a_2 stringRepositoryProvider, Ai.a_2 eventReporterProvider) {
        return new ContentFactory(slothLayoutProvider, stringRepositoryProvider, eventReporterProvider);
    }

    public static WebViewPresenter provideWebViewPresenter(SlothLayout slothLayout, StringRepository stringRepository, EventReporter eventReporter) {
        return new WebViewPresenter(slothLayout, stringRepository, eventReporter);
    }

    @Override
    public WebViewPresenter get() {
        // A provider holding the wrong type fails here with ClassCastException.
        return provideWebViewPresenter((SlothLayout) this.slothLayoutProvider.get(), (StringRepository) this.stringRepositoryProvider.get(), (EventReporter) this.eventReporterProvider.get());
    }
}
