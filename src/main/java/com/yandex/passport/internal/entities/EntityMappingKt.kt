/*
 * Extension that converts an ApiAccountsFilterSource into an internal AccountsFilter through
 * AccountsFilter.fromApi.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.ApiAccountsFilterSource

fun ApiAccountsFilterSource.toEntity() = AccountsFilter.fromApi(this)
