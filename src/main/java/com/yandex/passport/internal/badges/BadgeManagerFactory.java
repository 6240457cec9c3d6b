/*
 * Produces BadgesStorage objects from a Context, coroutine dispatchers, a TimeProvider and a
 * BadgesReporter. get takes each from a raw provider when it is called, and newInstance forwards
 * them to the BadgesStorage constructor.
 */
package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.BadgesReporter;

import dagger.internal.Factory;

public final class BadgeManagerFactory implements Factory {
    private final javax.inject.Provider context;

    private final javax.inject.Provider coroutineDispatchers;

    private final javax.inject.Provider timeProvider;

    private final javax.inject.Provider reporter;

    /**
     * The third parameter is named environment but is stored as timeProvider and later cast to
     * TimeProvider. Whatever provider is passed in that slot must therefore yield a TimeProvider.
     */
    public BadgeManagerFactory(javax.inject.Provider context, javax.inject.Provider coroutineDispatchers, javax.inject.Provider environment, javax.inject.Provider reporter) {
        this.context = context;
        this.coroutineDispatchers = coroutineDispatchers;
        this.timeProvider = environment;
        this.reporter = reporter;
    }

    @Override
    public BadgesStorage get() {
        // A new BadgesStorage is built per call, with the four values passed in the order context,
        // dispatchers, time provider, reporter.
        return newInstance((Context) this.context.get(), (CoroutineDispatchers) this.coroutineDispatchers.get(), (TimeProvider) this.timeProvider.get(), (BadgesReporter) this.reporter.get());
    }

    public static BadgeManagerFactory create(javax.inject.Provider context, javax.inject.Provider coroutineDispatchers, javax.inject.Provider environment, javax.inject.Provider reporter) {
        return new BadgeManagerFactory(context, coroutineDispatchers, environment, reporter);
    }

    public static BadgesStorage newInstance(Context context, CoroutineDispatchers coroutineDispatchers, TimeProvider environment, BadgesReporter reporter) {
        return new BadgesStorage(context, coroutineDispatchers, environment, reporter);
    }
}
