/*
 * Exposes account UI state as a flow of AccountsUiModel values.
 */
package app.state;

import account.ui.AccountsUiModel;
import kotlinx.coroutines.flow.Flow;

public interface StateSource {
    Flow<AccountsUiModel> getState();
}
