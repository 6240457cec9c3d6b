/*
 * Lists the uids of child accounts stored under a parent account name, on the io dispatcher. This
 * happens only when the filter includes childish accounts; otherwise an empty list is returned
 * without reading the database.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid

internal class GetChildUidsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val databaseHelper: DatabaseHelper,
) : UseCase<GetChildUidsUseCase.Params, List<Uid>>(coroutineDispatchers.io) {

    public data class Params(
        val parentName: String,
        val parentEnvironment: Environment2,
        val filter: AccountsFilter
    )

    override suspend fun doExecute(params: Params): Result<List<Uid>> {
        if (!params.filter.accountTypes.contains(AccountType.CHILDISH)) {
            return Result.success(emptyList())
        }
        return Result.success(databaseHelper.getChildren(params.parentName).map {
            // Each stored child uid value is paired with the parent's environment, so every
            // returned uid carries that environment.
            Uid.create(params.parentEnvironment, it.uid)
        })
    }
}
