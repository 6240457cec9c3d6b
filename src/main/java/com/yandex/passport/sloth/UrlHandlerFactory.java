package com.yandex.passport.sloth;

public final class UrlHandlerFactory implements oi.e_2 {
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 eventSenderProvider;
    private final Ai.a_2 coroutineScopeProvider;

    public UrlHandlerFactory(final Ai.a_2 reporterProvider, Ai.a_2 eventSenderProvider, final Ai.a_2 coroutineScopeProvider) {
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public ErrorUrlProcessor get() {
        // Providers are read only here, in constructor order: SlothReporter, SlothEventSender,
        // SlothCoroutineScope. A wrong type throws ClassCastException. Each call returns a new
        // ErrorUrlProcessor.
        return provide((SlothReporter) reporterProvider.get(), (SlothEventSender) eventSenderProvider.get(), (SlothCoroutineScope) coroutineScopeProvider.get());
    }

    public static UrlHandlerFactory create(final Ai.a_2 reporterProvider, final Ai.a_2 eventSenderProvider, final Ai.a_2 coroutineScopeProvider) {
        return new UrlHandlerFactory(reporterProvider, eventSenderProvider, coroutineScopeProvider);
    }

    public static ErrorUrlProcessor provide(SlothReporter slothReporter, SlothEventSender slothEventSender, SlothCoroutineScope slothCoroutineScope) {
        return new ErrorUrlProcessor(slothReporter, slothEventSender, slothCoroutineScope);
    }
}
