/*
 * Builds ReportingPerformer objects for Dagger from four providers. Callers that hold only
 * providers use create and then get. Callers that already hold the objects call the static
 * newInstance directly, and get ends in newInstance too, so both paths reach the same constructor
 * call.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.StateResolver;
import com.yandex.passport.sloth.data.SlothParams;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link ReportingPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class AccountFactory implements Factory<ReportingPerformer> {
    private final Provider<SlothParams> paramsProvider;
    private final Provider<SlothEventSender> eventSenderProvider;
    private final Provider<SlothReporter> reporterProvider;
    private final Provider<StateResolver> registrationTypeProviderProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get runs.
     */
    public AccountFactory(Provider<SlothParams> paramsProvider, Provider<SlothEventSender> eventSenderProvider, Provider<SlothReporter> reporterProvider, Provider<StateResolver> registrationTypeProviderProvider) {
        this.paramsProvider = paramsProvider;
        this.eventSenderProvider = eventSenderProvider;
        this.reporterProvider = reporterProvider;
        this.registrationTypeProviderProvider = registrationTypeProviderProvider;
    }

    public static AccountFactory create(Provider<SlothParams> paramsProvider, Provider<SlothEventSender> eventSenderProvider, Provider<SlothReporter> reporterProvider, Provider<StateResolver> registrationTypeProviderProvider) {
        return new AccountFactory(paramsProvider, eventSenderProvider, reporterProvider, registrationTypeProviderProvider);
    }

    public static ReportingPerformer newInstance(SlothParams params, SlothEventSender eventSender, SlothReporter reporter, StateResolver registrationTypeProvider) {
        return new ReportingPerformer(params, eventSender, reporter, registrationTypeProvider);
    }

    @Override
    public ReportingPerformer get() {
        // Each call asks every provider again and passes the results in constructor order: params,
        // event sender, reporter, state resolver. Whether two performers share one of these
        // objects therefore depends on how that provider is scoped, not on this class.
        return newInstance(paramsProvider.get(), eventSenderProvider.get(), reporterProvider.get(), registrationTypeProviderProvider.get());
    }
}
