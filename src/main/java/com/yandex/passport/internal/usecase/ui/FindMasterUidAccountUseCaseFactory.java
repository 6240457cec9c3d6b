/*
 * Dagger factory for FindPrimaryAccountUseCase. It holds providers for the dispatchers, the member
 * account repository and the accounts retriever. get() reads each provider once and hands the
 * values to newInstance(), which calls the constructor in that order. Unlike create() in
 * ChangePasswordUseCaseFactory, this create() takes typed providers, so the compiler catches a
 * provider of the wrong type.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the use case that finds the account a master uid's member accounts sign in with (the graph's findMasterUidAccountUseCase: FindPrimaryAccountUseCase).
 */
public final class FindMasterUidAccountUseCaseFactory implements Factory<FindPrimaryAccountUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<MemberAccountRepository> memberAccountRepositoryProvider;
    private final Provider<AccountsRetriever> accountsRetrieverProvider;

    public FindMasterUidAccountUseCaseFactory(Provider<CoroutineDispatchers> dispatchersProvider, Provider<MemberAccountRepository> memberAccountRepositoryProvider, Provider<AccountsRetriever> accountsRetrieverProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.memberAccountRepositoryProvider = memberAccountRepositoryProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
    }

    @Override
    public FindPrimaryAccountUseCase get() {
        // A new use case on every call. Sharing of dependencies between use cases comes only from
        // the providers' scopes.
        return newInstance(dispatchersProvider.get(), memberAccountRepositoryProvider.get(), accountsRetrieverProvider.get());
    }

    public static FindMasterUidAccountUseCaseFactory create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<MemberAccountRepository> memberAccountRepositoryProvider, Provider<AccountsRetriever> accountsRetrieverProvider) {
        return new FindMasterUidAccountUseCaseFactory(dispatchersProvider, memberAccountRepositoryProvider, accountsRetrieverProvider);
    }

    /**
     * The single place that calls the constructor, used both by get() and by callers that hold
     * ready-made dependencies.
     */
    public static FindPrimaryAccountUseCase newInstance(CoroutineDispatchers dispatchers, MemberAccountRepository memberAccountRepository, AccountsRetriever accountsRetriever) {
        return new FindPrimaryAccountUseCase(dispatchers, memberAccountRepository, accountsRetriever);
    }
}
