/*
 * Builds SendMetricsPerformer objects for Dagger from an event-sender provider and a reporter
 * provider. get reads both and hands them to the static newInstance, which callers that already
 * hold the two objects can call directly.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.SlothReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link SendMetricsPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class ChangePasswordFactory implements Factory<SendMetricsPerformer> {
    private final Provider<SlothEventSender> eventSenderProvider;
    private final Provider<SlothReporter> reporterProvider;

    public ChangePasswordFactory(Provider<SlothEventSender> eventSenderProvider, Provider<SlothReporter> reporterProvider) {
        this.eventSenderProvider = eventSenderProvider;
        this.reporterProvider = reporterProvider;
    }

    public static ChangePasswordFactory create(Provider<SlothEventSender> eventSenderProvider, Provider<SlothReporter> reporterProvider) {
        return new ChangePasswordFactory(eventSenderProvider, reporterProvider);
    }

    public static SendMetricsPerformer newInstance(SlothEventSender eventSender, SlothReporter reporter) {
        return new SendMetricsPerformer(eventSender, reporter);
    }

    @Override
    public SendMetricsPerformer get() {
        // Both providers are queried on every call, event sender first. Each performer therefore
        // gets whatever the providers return at that moment, one shared object or a fresh one
        // depending on their scope.
        return newInstance(eventSenderProvider.get(), reporterProvider.get());
    }
}
