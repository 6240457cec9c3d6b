/*
 * Builds ReportUrlPerformer objects for Dagger from a reporter provider and an event-sender
 * provider. get reads both and passes them to the static newInstance, which callers can also use
 * directly with both objects in hand.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.SlothReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link ReportUrlPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class VerifyResultFactory implements Factory<ReportUrlPerformer> {
    private final Provider<SlothReporter> reporterProvider;
    private final Provider<SlothEventSender> eventSenderProvider;

    public VerifyResultFactory(Provider<SlothReporter> reporterProvider, Provider<SlothEventSender> eventSenderProvider) {
        this.reporterProvider = reporterProvider;
        this.eventSenderProvider = eventSenderProvider;
    }

    public static VerifyResultFactory create(Provider<SlothReporter> reporterProvider, Provider<SlothEventSender> eventSenderProvider) {
        return new VerifyResultFactory(reporterProvider, eventSenderProvider);
    }

    public static ReportUrlPerformer newInstance(SlothReporter reporter, SlothEventSender eventSender) {
        return new ReportUrlPerformer(reporter, eventSender);
    }

    @Override
    public ReportUrlPerformer get() {
        // The reporter is read before the event sender, matching ReportUrlPerformer's constructor,
        // whereas ChangePasswordFactory passes the event sender first. Both providers are queried
        // anew on every call, so any sharing follows their scopes.
        return newInstance(reporterProvider.get(), eventSenderProvider.get());
    }
}
