/*
 * Converts account filters between the data-model and public API forms, mapping INCLUDE to INCLUDE
 * and EXCLUDE to EXCLUDE with the uids passed unchanged.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.ApiAccountsFilter
import com.yandex.passport.data.models.ModelAccountsFilter

fun ModelAccountsFilter.toApiFilter(): ApiAccountsFilter {
    // The when covers both enum values with no else, so a new Type fails to compile here until it
    // is mapped.
    return when (type) {
        ModelAccountsFilter.Type.INCLUDE ->
            ApiAccountsFilter(ApiAccountsFilter.Type.INCLUDE, uids)
        ModelAccountsFilter.Type.EXCLUDE ->
            ApiAccountsFilter(ApiAccountsFilter.Type.EXCLUDE, uids)
    }
}

fun ApiAccountsFilter.toModelFilter() = when (type) {
    ApiAccountsFilter.Type.INCLUDE ->
        ModelAccountsFilter(ModelAccountsFilter.Type.INCLUDE, uids)
    ApiAccountsFilter.Type.EXCLUDE ->
        ModelAccountsFilter(ModelAccountsFilter.Type.EXCLUDE, uids)
}
