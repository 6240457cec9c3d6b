/*
 * Loads the current account's calendar configuration and exposes a loading flag while the load
 * runs. loadCalendar launches a coroutine in viewModelScope and sets the flag. It reads the
 * current account from the session source and passes that account's token, uid and env to
 * fetchAndSave. Any failure is turned into a localized danger toast sent through the network
 * listener, and the flag is cleared afterwards.
 */
package app.calendar.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.NetworkErrorType
import app.api.NetworkException
import app.api.classifyError
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.localization.MonthSymbols
import app.session.SessionSource
import app.strings.CalendarText
import app.userconfig.ConfigRepository
import flowscope.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CalendarViewModel(
    private val sdkProfile: SessionSource,
    private val userConfigRepository: ConfigRepository,
    private val toastService: NetworkListener,
    private val translationsUseCase: MonthSymbols,
) : BaseViewModel() {

    /**
     * Backing flag that is true only from the start of loadCalendar's coroutine until its fetch or
     * error handling has finished.
     */
    private val loadingState = MutableStateFlow(false)
    val state: StateFlow<Boolean> = loadingState

    fun loadCalendar() {
        viewModelScope.launch {
            loadingState.value = true
            try {
                val currentAccount = sdkProfile.getUserStateOf().value
                // With no current account the fetch is skipped, so the flag just goes true and
                // then false.
                currentAccount?.let {
                    userConfigRepository.fetchAndSave(
                        token = it.token,
                        userId = it.passport.uid,
                        env = it.passport.env,
                    )
                }
            } catch (e: Throwable) {
                // Authorization errors (401, 403) show no toast
                val errorMessage = when {
                    // This case is checked first, so an unknown-host failure gets the connection
                    // text even when it is also a NetworkException.
                    classifyError(e) == NetworkErrorType.UnknownHost -> 
                        translationsUseCase.getSymbol(CalendarText.INTERNET_CONNECTION_NOT_AVAILABLE)
                    e is NetworkException && e.statusCode !in listOf(401, 403) ->
                        translationsUseCase.getSymbol(CalendarText.LoadCalendarFailed)
                    else -> null
                }
                errorMessage?.let {
                    toastService.onNetworkChanged(
                        ToastContent(text = it       , variant = ToastContent.ToastVariant.DANGER)
                    )
                }
            }
            // This line is reached after a success and after a handled failure, so the flag does
            // not stay true once the coroutine ends.
            loadingState.value = false
        }
    }

    companion object
}
