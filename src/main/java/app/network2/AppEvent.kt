package app.network2

import app.calendar4.ToastContent
import app.email2.EmailParams
import app.screens.Screen

/**
 * One-off events the SDK hands to the host screen (AppState.emitEvent); the host handles each kind.
 */
sealed class AppEvent {
    data class CopyText(val text: String) : AppEvent()

    data class RunAction(val screen: Screen) : AppEvent()

    data class OpenLink(val url: String) : AppEvent()

    data class ShowSavedToast(val fileName: String) : AppEvent()

    data class SendEmail(val params: EmailParams) : AppEvent()

    data class ShareFile(val path: String) : AppEvent()

    data class ShowMessage(val message: ToastContent) : AppEvent()
}
