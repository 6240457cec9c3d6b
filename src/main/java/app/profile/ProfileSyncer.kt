/*
 * On each sync trigger, sends the config an auth request event that carries whether the repository
 * reports a logged-in user.
 */
package app.profile

import app.model.BaseModel
import app.model.RequestEvent
import app.session.SessionRepository

public class ProfileSyncer(
    private val config: BaseModel,
    private val profileService: SessionRepository
) : SyncTrigger {

    public override fun syncProfile() {
        config.sendEvent(RequestEvent.RequestAuth(profileService.isLoggedIn()))
    }
}
