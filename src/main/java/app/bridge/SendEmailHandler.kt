/*
 * Emits a SendEmail event through AppState only when the Matcher2 does not match the params.
 */
package app.bridge

import app.email2.EmailParams
import app.email2.EmailSender
import app.email2.Matcher2
import app.network2.AppEvent
import app.network2.AppState

class SendEmailHandler(
        private val sendEmailHandler: Matcher2,
        private val config: AppState
) : EmailSender {

    override fun sendEmail(params: EmailParams) {
        // A match ends the call with no event and no other handling of params.
        if (!sendEmailHandler.matches(params)) {
            config.emitEvent(AppEvent.SendEmail(params))
        }
    }
}
