package com.yandex.passport.internal.provider

import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.filter.AccountFilterRepository

/**
 * The auth SDK's account helper as the process graph builds it; nothing in the library calls it yet.
 */
internal class AuthSdkProviderHelper(
    accountsRetriever: AccountsRetriever,
    accountFilterRepository: AccountFilterRepository,
)
