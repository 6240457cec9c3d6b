/*
 * Dagger factory for AccountUrlUseCase, with three entry points. create() wraps providers for
 * generated graph code. newInstance() builds the use case from values that are already made. get()
 * reads each provider once and passes the values to newInstance(). Every path keeps the
 * constructor's argument order: dispatchers, accounts retriever, client registry, UI language,
 * locale-domain mapper, URL helper.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LocaleDomainMapper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the graph's change-password use case, AccountUrlUseCase (the account's password change
 * page, opened signed in), from its six dependencies' providers: a new one on each get().
 */
public final class ChangePasswordUseCaseFactory implements Factory<AccountUrlUseCase> {
    /**
     * Field names need not match the types they provide. Each field is matched by its position in
     * the constructor, not by its name.
     */
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<AccountsRetriever> accountsRetrieverProvider;
    private final Provider<EnvironmentClientRegistry> clientChooserProvider;
    private final Provider<UiLanguageProvider> uiLanguageProvider;
    private final Provider<LocaleDomainMapper> tldResolverProvider;
    private final Provider<AuthUrlHelper> personProfileHelperProvider;

    public ChangePasswordUseCaseFactory(Provider<CoroutineDispatchers> coroutineDispatchersProvider,
            Provider<AccountsRetriever> accountsRetrieverProvider, Provider<EnvironmentClientRegistry> clientChooserProvider,
            Provider<UiLanguageProvider> uiLanguageProvider, Provider<LocaleDomainMapper> tldResolverProvider,
            Provider<AuthUrlHelper> personProfileHelperProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.uiLanguageProvider = uiLanguageProvider;
        this.tldResolverProvider = tldResolverProvider;
        this.personProfileHelperProvider = personProfileHelperProvider;
    }

    /**
     * The parameters are raw Providers. The compiler therefore cannot catch two providers given in
     * swapped positions. The mistake only shows up as a ClassCastException when get() reads them.
     */
    public static ChangePasswordUseCaseFactory create(Provider coroutineDispatchersProvider,
            Provider accountsRetrieverProvider, Provider clientChooserProvider, Provider uiLanguageProvider,
            Provider tldResolverProvider, Provider personProfileHelperProvider) {
        return new ChangePasswordUseCaseFactory(coroutineDispatchersProvider, accountsRetrieverProvider,
                clientChooserProvider, uiLanguageProvider, tldResolverProvider, personProfileHelperProvider);
    }

    /**
     * Lets callers that already hold the six dependencies skip the providers. get() goes through
     * this method too, so both paths build the use case the same way.
     */
    public static AccountUrlUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
            AccountsRetriever accountsRetriever, EnvironmentClientRegistry clientChooser,
            UiLanguageProvider uiLanguageProvider, LocaleDomainMapper tldResolver, AuthUrlHelper personProfileHelper) {
        return new AccountUrlUseCase(coroutineDispatchers, accountsRetriever, clientChooser, uiLanguageProvider,
                tldResolver, personProfileHelper);
    }

    @Override
    public AccountUrlUseCase get() {
        // Asks every provider for a value on each call. Whether two use cases share a dependency
        // depends on each provider's scope, not on this factory.
        return newInstance(coroutineDispatchersProvider.get(), accountsRetrieverProvider.get(), clientChooserProvider.get(),
                uiLanguageProvider.get(), tldResolverProvider.get(), personProfileHelperProvider.get());
    }
}
