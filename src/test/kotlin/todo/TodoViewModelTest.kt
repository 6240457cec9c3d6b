/*
 * The view model is built on a fake session whose signed-in account is a flow the test sets by
 * hand, and the main looper is run after each step so the model's work on the main thread has
 * finished before the state is read. The fake records the arguments of every session request. It
 * answers with the second argument followed by "?session=" and the uid, so the expected page
 * address can be traced from the account.
 */
package todo

import android.os.Looper
import api.query.AccountEnv
import api.query.CurrentAccount
import api.query.PassportAccount
import app.language.LanguageProvider
import app.session.SessionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The to-do list. The view model asks the session for a signed-in URL of the to-do page
 * (the team page for a corporate account) in the app's language and hands it on with the account.
 */
@RunWith(RobolectricTestRunner::class)
class TodoViewModelTest {

    private val user = MutableStateFlow<CurrentAccount?>(null)
    private val asked = mutableListOf<Triple<Long, String, String>>()

    private val session = object : SessionSource {
        override fun getToken(uid: Long): String = "token"
        // A new flow holding the uid at the time of the call; later changes to user do not reach
        // it.
        override fun getSessionStateOf(): StateFlow<Long?> = MutableStateFlow(user.value?.passport?.uid)
        override fun getUserStateOf(): StateFlow<CurrentAccount?> = user
        override suspend fun loadSessionFor(uid: Long): Any? = null
        override fun reset() = Unit
        override suspend fun updateSessionFor(uid: Long, login: String, password: String): Any? {
            asked += Triple(uid, login, password)
            return "$login?session=$uid"
        }
    }

    private fun account(uid: Long, corp: Boolean) = CurrentAccount(
        "token-$uid",
        PassportAccount(uid, AccountEnv.PROD, "Ann", "Lee", null, null, null, false, corp),
    )

    @Test
    fun signedInPageOfTheAccountIsOpened() {
        // The two addresses are the personal and the corporate to-do pages; which one is asked for
        // depends on the account's corp flag.
        val viewModel = TodoViewModel(
            session,
            LanguageProvider(MutableStateFlow("ru-RU"), CoroutineScope(Dispatchers.Unconfined)),
            "https://calendar.vendor.example/todo",
            "https://calendar.vendor-team.example/todo",
        )
        shadowOf(Looper.getMainLooper()).idle()
        // With no account signed in yet, the state stays Loading.
        assertEquals(TodoState.Loading, viewModel.state.value)

        user.value = account(7, corp = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            TodoState.Ui(TodoParams("https://calendar.vendor.example/todo?session=7", 7, "token-7")),
            viewModel.state.value,
        )

        user.value = account(8, corp = true)
        shadowOf(Looper.getMainLooper()).idle()
        // The corporate account asks for the team page. The language is recorded as "ru", although
        // the provider was given "ru-RU".
        assertEquals(Triple(8L, "https://calendar.vendor-team.example/todo", "ru"), asked.last())
        assertEquals("token-8", (viewModel.state.value as TodoState.Ui).params.token)
    }
}
