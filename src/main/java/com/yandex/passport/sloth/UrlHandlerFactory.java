/*
 * Builds an ErrorUrlProcessor from a SlothReporter, a SlothEventSender and a SlothCoroutineScope.
 * The constructor and create() store three providers. get() resolves them in that order, casts
 * each one, and hands them to provide, which creates a new processor on each call.
 */
package com.yandex.passport.sloth;

public final class UrlHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider eventSenderProvider;
    private final javax.inject.Provider coroutineScopeProvider;

    public UrlHandlerFactory(final javax.inject.Provider reporterProvider, javax.inject.Provider eventSenderProvider, final javax.inject.Provider coroutineScopeProvider) {
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public ErrorUrlProcessor get() {
        return provide((SlothReporter) reporterProvider.get(), (SlothEventSender) eventSenderProvider.get(), (SlothCoroutineScope) coroutineScopeProvider.get());
    }

    public static UrlHandlerFactory create(final javax.inject.Provider reporterProvider, final javax.inject.Provider eventSenderProvider, final javax.inject.Provider coroutineScopeProvider) {
        return new UrlHandlerFactory(reporterProvider, eventSenderProvider, coroutineScopeProvider);
    }

    /**
     * SlothComponents caches the result with DoubleCheck and feeds it to the URL router. There the
     * three inputs are the component's shared reporter, sender and scope.
     */
    public static ErrorUrlProcessor provide(SlothReporter slothReporter, SlothEventSender slothEventSender, SlothCoroutineScope slothCoroutineScope) {
        return new ErrorUrlProcessor(slothReporter, slothEventSender, slothCoroutineScope);
    }
}
