package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.BadgesReporter;

import oi.e_2;

public final class BadgeManagerFactory implements e_2 {
    private final Ai.a_2 context;

    private final Ai.a_2 coroutineDispatchers;

    private final Ai.a_2 timeProvider;

    private final Ai.a_2 reporter;

    /**
     * The environment argument is stored as timeProvider and later cast to TimeProvider, so it
     * must yield a TimeProvider.
     */
    public BadgeManagerFactory(Ai.a_2 context, Ai.a_2 coroutineDispatchers, Ai.a_2 environment, Ai.a_2 reporter) {
        this.context = context;
        this.coroutineDispatchers = coroutineDispatchers;
        this.timeProvider = environment;
        this.reporter = reporter;
    }

    @Override
    public BadgesStorage get() {
        // Each call creates a new BadgesStorage. Callers that need one shared storage must keep
        // the result themselves.
        return newInstance((Context) this.context.get(), (CoroutineDispatchers) this.coroutineDispatchers.get(), (TimeProvider) this.timeProvider.get(), (BadgesReporter) this.reporter.get());
    }

    public static BadgeManagerFactory create(Ai.a_2 context, Ai.a_2 coroutineDispatchers, Ai.a_2 environment, Ai.a_2 reporter) {
        return new BadgeManagerFactory(context, coroutineDispatchers, environment, reporter);
    }

    public static BadgesStorage newInstance(Context context, CoroutineDispatchers coroutineDispatchers, TimeProvider environment, BadgesReporter reporter) {
        return new BadgesStorage(context, coroutineDispatchers, environment, reporter);
    }
}
