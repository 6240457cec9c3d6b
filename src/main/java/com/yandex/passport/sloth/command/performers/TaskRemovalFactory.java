/*
 * Builds RequestPhoneNumberHintPerformer objects for Dagger from a Context provider and an
 * event-sender provider. get reads both, context first, and hands them to the static newInstance.
 */
package com.yandex.passport.sloth.command.performers;

import android.content.Context;
import com.yandex.passport.sloth.SlothEventSender;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link RequestPhoneNumberHintPerformer}; every get() builds a new one from the providers, read in order.
 */
public final class TaskRemovalFactory implements Factory<RequestPhoneNumberHintPerformer> {
    private final Provider<Context> contextProvider;
    private final Provider<SlothEventSender> eventSenderProvider;

    public TaskRemovalFactory(Provider<Context> contextProvider, Provider<SlothEventSender> eventSenderProvider) {
        this.contextProvider = contextProvider;
        this.eventSenderProvider = eventSenderProvider;
    }

    public static TaskRemovalFactory create(Provider<Context> contextProvider, Provider<SlothEventSender> eventSenderProvider) {
        return new TaskRemovalFactory(contextProvider, eventSenderProvider);
    }

    public static RequestPhoneNumberHintPerformer newInstance(Context context, SlothEventSender eventSender) {
        return new RequestPhoneNumberHintPerformer(context, eventSender);
    }

    @Override
    public RequestPhoneNumberHintPerformer get() {
        // Both providers are read again on each call. The performer keeps the Context it is given
        // and uses it for its telephony check, so the Context this provider yields is the one
        // whose package manager gets checked.
        return newInstance(contextProvider.get(), eventSenderProvider.get());
    }
}
