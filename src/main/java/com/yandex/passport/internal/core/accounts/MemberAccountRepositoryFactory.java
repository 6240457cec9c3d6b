package com.yandex.passport.internal.core.accounts;

/** Builds the MemberAccountRepository, which takes nothing. Each get() builds a new one. */
public final class MemberAccountRepositoryFactory implements dagger.internal.Factory {
    private MemberAccountRepositoryFactory() {
    }

    public static MemberAccountRepositoryFactory create() {
        return new MemberAccountRepositoryFactory();
    }

    @Override
    public MemberAccountRepository get() {
        return new MemberAccountRepository();
    }
}
