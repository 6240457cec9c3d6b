package com.yandex.passport.internal.ui.router

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase

/**
 * The component's account-loading use case, built from the component's own parts until the
 * component declares it (a member of that name then takes over).
 */
internal val PassportProcessGlobalComponent.loadAccountsUseCase: LoadFilteredAccountsUseCase
    get() = LoadFilteredAccountsUseCase(coroutineDispatchers, accountsRetriever, AccountFilterRepository())
