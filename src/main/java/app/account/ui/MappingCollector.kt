/*
 * Wraps a collector of UI models so that each AccountsModel emitted upstream is converted by the
 * ConfigHolder's createCounters before it is passed downstream.
 */
package app.account.ui

import account.ui.AccountsUiModel
import account.AccountsModel
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: FlowCollector<AccountsUiModel>,
    private val mapper: ConfigHolder
) : FlowCollector<AccountsModel> {
    override suspend fun emit(value: AccountsModel) {
        collector.emit(mapper.createCounters(value))
    }
}
