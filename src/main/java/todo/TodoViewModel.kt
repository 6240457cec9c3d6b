/*
 * Turns the session's user state into screen state. For each non-null user value it emits Loading
 * and picks the team or the regular URL from the passport's isCorp flag. It then asks the session
 * source to update that URL for the uid and the current language, and emits Ui with the result and
 * the token.
 */
package todo

import androidx.lifecycle.viewModelScope
import app.language.LanguageProvider
import app.session.SessionSource
import flowscope.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class TodoViewModel(
    private val sdkProfile: SessionSource,
    private val languageProvider: LanguageProvider,
    private val todoUrl: String,
    private val teamTodoUrl: String,
) : BaseViewModel() {

    companion object {}

    private val profileFlow = sdkProfile.getUserStateOf()
    private val mutableState = MutableStateFlow<TodoState>(TodoState.Loading)
    val state: StateFlow<TodoState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // collect handles values one at a time inside viewModelScope, so a new user value is
            // processed only after the previous update finishes.
            sdkProfile.getUserStateOf().filterNotNull().collect { value ->
                mutableState.value = TodoState.Loading
                val url = if (value.passport.isCorp) teamTodoUrl else todoUrl
                val uid = value.passport.uid
                // The language is read once for each user value, so a later change of language
                // alone does not rebuild the URL.
                val lang = languageProvider.language.value
                // The result is cast to String; a value of any other type throws
                // ClassCastException inside this coroutine.
                val updatedUrl = sdkProfile.updateSessionFor(uid, url, lang) as String
                mutableState.value = TodoState.Ui(
                    TodoParams(updatedUrl, value.passport.uid, value.token)
                )
            }
        }
    }
}
