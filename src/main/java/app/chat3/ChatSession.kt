/*
 * View model holding chat parameters and a flow of the current account, which may be null.
 */
package app.chat3

import api.query.CurrentAccount
import flowscope.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

class ChatSession(val chatParams: ChatParams, val currentAccount: StateFlow<CurrentAccount?>) : BaseViewModel() {

    companion object
}
