/*
 * Maps an AccountsModel flow to AccountsUiModel without running anything until collected; each
 * collection collects the source again through a new MappingCollector.
 */
package app.account.ui

import account.ui.AccountsUiModel
import account.AccountsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow(
    private val source: Flow<AccountsModel>,
    private val mapper: ConfigHolder
) : Flow<AccountsUiModel> {
    override suspend fun collect(collector: FlowCollector<AccountsUiModel>) {
        source.collect(MappingCollector(collector, mapper))
    }
}
