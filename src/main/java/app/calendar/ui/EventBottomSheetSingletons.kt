/*
 * Holds composable lambdas for bottom sheet slots, stored once as object properties so every
 * caller gets the same instances. Two of them draw the same drag handle, one fills the sheet body
 * with a centered loading indicator, and one draws the logo illustration as an icon.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DsIllustrations
import calendar.ui.core.getString
import app.localization.LocalizedString
import androidx.compose.runtime.currentComposer
import design.dialog.BottomSheetDialogHandle
import image.DsImage
import progress.LoadingIndicator

object EventBottomSheetSingletons {
    // Composable indicator
    val indicatorSingleton: @Composable () -> Unit = { indicatorContent() }
    /**
     * Even with its name, this draws the same drag handle as indicatorSingleton, not a progress
     * indicator.
     */
    val progressSingleton: @Composable () -> Unit = { progressIndicatorContent() }

    // Sheet content and icon
    val contentSingleton: @Composable ColumnScope.() -> Unit = { loadingSheetContent() }
    val errorIconSingleton: @Composable () -> Unit = { errorIconContent() }

    @Composable
    private fun indicatorContent() {
        BottomSheetDialogHandle()
    }

    @Composable
    private fun progressIndicatorContent() {
        BottomSheetDialogHandle()
    }

    @Composable
    private fun ColumnScope.loadingSheetContent() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The title is the localized LOADING string, looked up on each composition.
            LoadingIndicator(
                title = getString(LocalizedString.LOADING),
            )
        }
    }

    @Composable
    private fun errorIconContent() {
        DsImage(painter = DsIllustrations.INSTANCE.getLogoAcmeCalendar(currentComposer, 0))
    }
}
