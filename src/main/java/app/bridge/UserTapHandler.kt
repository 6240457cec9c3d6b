/*
 * Passes each user tap straight to the injected UserHandler's handle method, keeping no state.
 */
package app.bridge

import app.users.UserHandler
import app.users.UserTapListener
import app.users.UserTapParams

class UserTapHandler(
        private val tapUserHandler: UserHandler
) : UserTapListener {

    override fun onTapUser(params: UserTapParams) {
        tapUserHandler.handle(params)
    }
}
