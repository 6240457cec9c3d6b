/*
 * Lets attendee editing go ahead only while the network is connected, and otherwise reports the
 * blocked moderator change through a danger toast.
 */
package app.veltevan.moderators

import app.attendees.EditAttendeesListHolderStrategy
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.localization.MonthSymbols
import app.strings.ParticipantsStrings
import kotlinx.coroutines.flow.StateFlow

internal class ModeratorAdditionGuard(
    private val networkState: StateFlow<NetworkType>,
    private val toastService: NetworkListener,
    private val translationsUseCase: MonthSymbols,
) : EditAttendeesListHolderStrategy {

    private val isOnline: Boolean
        get() = networkState.value.isConnected

    /**
     * Reads the state flow's current value on each call, so no collection is needed; offline
     * callers get false after the toast is shown.
     */
    override fun checkOnline(): Boolean =
        if (!isOnline) {
            showOfflineToast()
            false
        } else {
            true
        }

    private fun showOfflineToast() = toastService.onNetworkChanged(
        ToastContent(
            text = translationsUseCase.getSymbol(ParticipantsStrings.ModeratorsOfflineAlert),
            variant = ToastContent.ToastVariant.DANGER,
        ),
    )
}
