/*
 * Dagger factory that builds a ResultHandler from a SlothReporter, a SlothEventSender and
 * SlothParams, each fetched from its own Provider at get time.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;

public final class ScreenFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventSenderProvider;
    private final javax.inject.Provider paramsProvider;
    private final javax.inject.Provider reporterProvider;

    /**
     * Argument order is reporter, event sender, params; all three are javax.inject.Provider, so a
     * swap still compiles.
     */
    public ScreenFactory(javax.inject.Provider reporterProvider, javax.inject.Provider eventSenderProvider, javax.inject.Provider paramsProvider) {
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.paramsProvider = paramsProvider;
    }

    public static ScreenFactory create(javax.inject.Provider reporterProvider, javax.inject.Provider eventSenderProvider, javax.inject.Provider paramsProvider) {
        return new ScreenFactory(reporterProvider, eventSenderProvider, paramsProvider);
    }

    /**
     * Creates a new ResultHandler per call; nothing is cached here.
     */
    public static ResultHandler provideResultHandler(SlothReporter slothReporter, SlothEventSender slothEventSender, SlothParams slothParams) {
        return new ResultHandler(slothReporter, slothEventSender, slothParams);
    }

    @Override
    public ResultHandler get() {
        // Each provider's get runs once per call, in reporter, sender, params order.
        return provideResultHandler((SlothReporter) this.reporterProvider.get(), (SlothEventSender) this.eventSenderProvider.get(), (SlothParams) this.paramsProvider.get());
    }
}
