package com.yandex.passport.internal.network.mappers

import com.yandex.passport.api.AccountType
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.filter.FilterConfig

/**
 * The account lists' part of the configuration: the account types it names that this library
 * knows (others are skipped).
 */
internal class FilterConfigMapper {

    fun map(config: GetConfigRequest.AccountManagerConfig) = FilterConfig(
        config.excludedAccountTypes.mapNotNullTo(HashSet()) { name ->
            AccountType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    )
}
