/*
 * Dagger factory for SelfAnnouncer, whose only dependency is a Context. get() resolves and casts
 * that Context, and the announcer's broadcasts are then limited to that Context's package name.
 */
package com.yandex.passport.internal.core.announcing;

/** Builds the SelfAnnouncer. Each get() builds a new one. */
public final class AccountsChangesSelfAnnouncerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider context;

    private AccountsChangesSelfAnnouncerFactory(javax.inject.Provider context) {
        this.context = context;
    }

    public static AccountsChangesSelfAnnouncerFactory create(javax.inject.Provider context) {
        return new AccountsChangesSelfAnnouncerFactory(context);
    }

    @Override
    public SelfAnnouncer get() {
        return new SelfAnnouncer((android.content.Context) context.get());
    }
}
