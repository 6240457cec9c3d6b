/*
 * Publishes the feedback link as a StateFlow driven by the session's user state. With no user, the
 * configured URL is used unchanged; with a user, their email and display name are added as query
 * parameters.
 */
package app.feedback

import androidx.lifecycle.viewModelScope
import app.session.SessionRepository
import flowscope.BaseViewModel
import io.ktor.http.URLBuilder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class FeedbackViewModel(
    _feedbackUrl: String,
    profileService: SessionRepository
) : BaseViewModel() {

    private val feedbackUrl: String = _feedbackUrl

    /**
     * Until the first mapped value arrives, readers see the plain URL. Repeated identical URLs are
     * dropped, and the upstream stays collected for 5 seconds after the last subscriber leaves.
     */
    val state: StateFlow<String> = profileService.userState
        .map { userState ->
            when (userState) {
                // A null user state has no passport to read, so the URL is used as given.
                null -> feedbackUrl
                else -> URLBuilder(feedbackUrl).apply {
                    val passport = userState.passport
                    // Each field is added only when non-null, so a passport without an email or
                    // name gives a URL without that parameter.
                    passport.email?.let { email ->
                        parameters["answer_non_profile_email_53313206"] = email
                    }
                    passport.displayName?.let { name ->
                        parameters["answer_short_text_53313205"] = name
                    }
                }.buildString()
            }
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), _feedbackUrl)

    companion object
}
