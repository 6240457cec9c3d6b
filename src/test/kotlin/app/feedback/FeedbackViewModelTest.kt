/*
 * Checks that FeedbackViewModel turns the form address into a prefilled one once a user signs in.
 * A fake SessionRepository exposes one mutable user flow. The test keeps a collector on the view
 * model's state, drains the main looper, and compares the address before and after the user is
 * set.
 */
package app.feedback

import android.os.Looper
import api.query.AccountEnv
import api.query.CurrentAccount
import api.query.PassportAccount
import app.session.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feedback form. The web form's address carries the signed-in user's name and e-mail
 * as prefilled answers; without a user it is the plain form.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    /**
     * The only state the fake session reads; setting its value is what changes the view model's
     * state in the test.
     */
    private val user = MutableStateFlow<CurrentAccount?>(null)

    /**
     * Only getUserState and isLoggedIn depend on the user flow; every other member returns null, a
     * fixed flow, or does nothing.
     */
    private val sessions = object : SessionRepository {
        override suspend fun clear(): Any? = null
        override fun getLoadState(): StateFlow<List<PassportAccount>> = MutableStateFlow(emptyList())
        override fun getSessionState(): StateFlow<Long?> = MutableStateFlow(null)
        override fun getUserState(): StateFlow<CurrentAccount?> = user
        override fun isLoggedIn(): Boolean = user.value != null
        override suspend fun loadSession(uid: Long): Any? = null
        override suspend fun register(uid: Long, login: String, password: String): Any? = null
        override fun refresh() = Unit
        override suspend fun updateSession(uid: Long, env: AccountEnv): Any? = null
    }

    @Test
    fun formIsPrefilledWithTheUser() {
        val url = "https://forms.example/surveys/feedback/"
        val viewModel = FeedbackViewModel(url, sessions)
        // Keeps one collector on state while the user changes; the scope is cancelled at the end
        // so it does not outlive the test.
        val subscriber = CoroutineScope(Dispatchers.Unconfined)
        viewModel.state.launchIn(subscriber)
        // Runs queued main-looper work so the state has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, viewModel.state.value)

        user.value = CurrentAccount(
            "token",
            PassportAccount(7, AccountEnv.PROD, "Ann", "Lee", null, null, "ann@mail.example", false, false),
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The e-mail's @ is percent-encoded as %40, and the space between first and last name
        // becomes +, so "Ann" and "Lee" give Ann+Lee.
        assertEquals(
            "$url?answer_non_profile_email_53313206=ann%40mail.example&answer_short_text_53313205=Ann+Lee",
            viewModel.state.value,
        )
        subscriber.cancel()
    }
}
