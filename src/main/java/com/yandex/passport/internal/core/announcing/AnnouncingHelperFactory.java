/*
 * Dagger factory that builds an AnnouncingHelper from a Context, a clock, an AnnouncementReporter
 * and an analytical identifiers provider. create() only keeps the four providers. get() resolves
 * each one, casts it to the constructor's parameter type and passes them in that order.
 */
package com.yandex.passport.internal.core.announcing;

/** Builds the AnnouncingHelper. Each get() builds a new one. */
public final class AnnouncingHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider context;
    /**
     * get() casts this provider's value to TimeProviderImpl, so it must be bound to that class or
     * a subclass.
     */
    private final javax.inject.Provider clock;
    private final javax.inject.Provider announcementReporter;
    private final javax.inject.Provider analyticalIdentifiersProvider;

    private AnnouncingHelperFactory(javax.inject.Provider context, javax.inject.Provider clock, javax.inject.Provider announcementReporter, javax.inject.Provider analyticalIdentifiersProvider) {
        this.context = context;
        this.clock = clock;
        this.announcementReporter = announcementReporter;
        this.analyticalIdentifiersProvider = analyticalIdentifiersProvider;
    }

    public static AnnouncingHelperFactory create(javax.inject.Provider context, javax.inject.Provider clock, javax.inject.Provider announcementReporter, javax.inject.Provider analyticalIdentifiersProvider) {
        return new AnnouncingHelperFactory(context, clock, announcementReporter, analyticalIdentifiersProvider);
    }

    @Override
    public AnnouncingHelper get() {
        return new AnnouncingHelper(
                (android.content.Context) context.get(),
                (com.yandex.passport.common.TimeProviderImpl) clock.get(),
                (com.yandex.passport.internal.report.reporters.AnnouncementReporter) announcementReporter.get(),
                (com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider) analyticalIdentifiersProvider.get());
    }
}
