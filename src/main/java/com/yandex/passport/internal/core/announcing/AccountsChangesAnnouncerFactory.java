/*
 * Dagger factory that builds an AccountAnnouncer from eight providers. create() stores them. get()
 * resolves each one per call, casts it and passes them by position in the constructor's order:
 * announcing helper, accounts backuper, push subscription manager, self announcer, SSO announcer,
 * last-action helper, database helper and flag resolver. A provider bound to the wrong type
 * surfaces as a ClassCastException only when get() runs.
 */
package com.yandex.passport.internal.core.announcing;

/** Builds the AccountAnnouncer. Each get() builds a new one. */
public final class AccountsChangesAnnouncerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider announcingHelper;
    private final javax.inject.Provider accountsBackuper;
    /**
     * Despite its name, this provider must yield a PushSubscriptionManager, because get() casts
     * its value to that class.
     */
    private final javax.inject.Provider pushSubscriptionScheduler;
    /**
     * The self announcer sends broadcasts limited to the application's own package, and the SSO
     * announcer is a separate dependency passed next to it.
     */
    private final javax.inject.Provider selfAnnouncer;
    private final javax.inject.Provider ssoAnnouncer;
    private final javax.inject.Provider accountLastActionHelper;
    private final javax.inject.Provider databaseHelper;
    private final javax.inject.Provider flagRepository;

    private AccountsChangesAnnouncerFactory(javax.inject.Provider announcingHelper, javax.inject.Provider accountsBackuper, javax.inject.Provider pushSubscriptionScheduler, javax.inject.Provider selfAnnouncer, javax.inject.Provider ssoAnnouncer, javax.inject.Provider accountLastActionHelper, javax.inject.Provider databaseHelper, javax.inject.Provider flagRepository) {
        this.announcingHelper = announcingHelper;
        this.accountsBackuper = accountsBackuper;
        this.pushSubscriptionScheduler = pushSubscriptionScheduler;
        this.selfAnnouncer = selfAnnouncer;
        this.ssoAnnouncer = ssoAnnouncer;
        this.accountLastActionHelper = accountLastActionHelper;
        this.databaseHelper = databaseHelper;
        this.flagRepository = flagRepository;
    }

    public static AccountsChangesAnnouncerFactory create(javax.inject.Provider announcingHelper, javax.inject.Provider accountsBackuper, javax.inject.Provider pushSubscriptionScheduler, javax.inject.Provider selfAnnouncer, javax.inject.Provider ssoAnnouncer, javax.inject.Provider accountLastActionHelper, javax.inject.Provider databaseHelper, javax.inject.Provider flagRepository) {
        return new AccountsChangesAnnouncerFactory(announcingHelper, accountsBackuper, pushSubscriptionScheduler, selfAnnouncer, ssoAnnouncer, accountLastActionHelper, databaseHelper, flagRepository);
    }

    @Override
    public AccountAnnouncer get() {
        return new AccountAnnouncer(
                (AnnouncingHelper) announcingHelper.get(),
                (com.yandex.passport.internal.core.accounts.AccountsBackuper) accountsBackuper.get(),
                (com.yandex.passport.internal.push.PushSubscriptionManager) pushSubscriptionScheduler.get(),
                (SelfAnnouncer) selfAnnouncer.get(),
                (com.yandex.passport.internal.sso.announcing.SsoAnnouncer) ssoAnnouncer.get(),
                (com.yandex.passport.internal.helper.AccountLastActionHelper) accountLastActionHelper.get(),
                (com.yandex.passport.internal.database.DatabaseHelper) databaseHelper.get(),
                (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagRepository.get());
    }
}
