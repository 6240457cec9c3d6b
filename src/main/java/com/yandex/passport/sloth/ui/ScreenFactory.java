package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;

/**
 * Makes a new ResultHandler on every get() from the reporter, event sender and params providers.
 */
public final class ScreenFactory implements oi.e_2 {
    private final Ai.a_2 eventSenderProvider;
    private final Ai.a_2 paramsProvider;
    private final Ai.a_2 reporterProvider;

    /**
     * Fields are declared in a different order; the parameter order reporter, sender, params is
     * what create and get rely on.
     */
    public ScreenFactory(Ai.a_2 reporterProvider, Ai.a_2 eventSenderProvider, Ai.a_2 paramsProvider) {
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.paramsProvider = paramsProvider;
    }

    public static ScreenFactory create(Ai.a_2 reporterProvider, Ai.a_2 eventSenderProvider, Ai.a_2 paramsProvider) {
        return new ScreenFactory(reporterProvider, eventSenderProvider, paramsProvider);
    }

    public static ResultHandler provideResultHandler(SlothReporter slothReporter, SlothEventSender slothEventSender, SlothParams slothParams) {
        return new ResultHandler(slothReporter, slothEventSender, slothParams);
    }

    @Override
    public ResultHandler get() {
        // Each provider is read again per call; a wrong type fails with ClassCastException.
        return provideResultHandler((SlothReporter) this.reporterProvider.get(), (SlothEventSender) this.eventSenderProvider.get(), (SlothParams) this.paramsProvider.get());
    }
}
