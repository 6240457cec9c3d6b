/*
 * Builds a Toast whose view is a ComposeView showing a design-system snackbar with the toast text
 * and an optional icon. The view gets the activity's lifecycle, saved-state and view-model owners,
 * because Compose looks these up from the view tree and the toast window is outside the activity's
 * hierarchy.
 */
package app.toast

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.calendar4.ToastContent
import ds.snackbar.DsSnackbar
import ds.snackbar.DsSnackbarParts
import ds.snackbar.rememberDsSnackbarState
import links.toIcon
import links.toColor
import sdk.calendar.settings.SdkTheme

internal fun makeNotificationToast(
    context: FragmentActivity,
    toastContent: ToastContent,
    duration: Int = Toast.LENGTH_LONG,
): Toast = Toast(context).also {
    val composeView = ComposeView(context)
    // These must be set before the view is attached. A ComposeView that finds no lifecycle owner
    // in its tree cannot create its composition.
    composeView.setViewTreeLifecycleOwner(context)
    composeView.setViewTreeSavedStateRegistryOwner(context)
    composeView.setViewTreeViewModelStoreOwner(context)
    composeView.setContent {
        SdkTheme {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                val state = rememberDsSnackbarState()
                // show runs during composition, so the snackbar is shown whenever this content
                // composes. How long it stays visible follows the Toast duration.
                state.show()
                // The icon is left out when toIcon returns null. Otherwise the variant supplies
                // both the vector and its tint.
                DsSnackbar(
                    title = toastContent.text,
                    icon = toastContent.variant.toIcon()?.let { idr ->
                        DsSnackbarParts.IconData(
                            painter = rememberVectorPainter(idr),
                            tint = toastContent.variant.toColor(),
                        )
                    },
                    state = state,
                )
            }
        }
    }
    it.view = composeView
    it.duration = duration
}
