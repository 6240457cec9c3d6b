/*
 * Shows a modal bottom sheet with a title and a single acknowledgement button. A swipe or an
 * outside tap reports dismissal through onDismissRequest straight away. The button goes through
 * close instead, which animates the sheet away and calls onDismiss only after hide ends. The sheet
 * stays on screen until the caller stops composing it in response to onDismiss.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.moderators.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.LocalizedString
import calendar.ui.core.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.design.compose.DesignSystem
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton

@Composable
public fun ModeratorsInfoBottomSheet(title:String,onDismiss:  () -> Unit,modifier: Modifier= Modifier) {
    // The state is remembered across recompositions, and close must hide this same instance.
    val sheetState = rememberModalBottomSheetState()
    // The scope belongs to this composition, so leaving the composition cancels any hide still
    // running.
    val scope= rememberCoroutineScope()

    val containerColor = DesignSystem.color.background

    ModalBottomSheet(onDismissRequest = { onDismiss()}, sheetState = sheetState,containerColor = containerColor, tonalElevation=0.dp, dragHandle = { BottomSheetDefaults.DragHandle() }) {
        val sizes= DesignSystem.sizes
        val closeSheet={ close(scope = scope,sheetState= sheetState,onDismiss= onDismiss) } // закрыть шторку и вызвать коллбэк
        // The caller's modifier applies to the inner column, not to the sheet itself.
        Column(modifier=modifier) {
            Text(title,
                modifier = Modifier.fillMaxWidth().padding(horizontal=sizes.horizontalPadding,vertical=sizes.verticalPadding),
                color = DesignSystem.color.onSurface,
                style = DesignSystem.typography.title)
            DsButton(text = getString(LocalizedString.IT_IS_CLEAR), onClick = closeSheet, style = ButtonStyle.Neutral, modifier = Modifier.Companion.fillMaxWidth().padding(horizontal=sizes.horizontalPadding,vertical=sizes.verticalPadding), size = ButtonSize.Lg)
        }
    }
}

    /*
    Закрытие шторки через .hide() сначала анимированно скрывает её, а потом
    onCompletion вызывает onDismiss().
    */

    private fun close(scope: CoroutineScope,sheetState: SheetState,onDismiss:  () -> Unit) {
        // invokeOnCompletion also fires when the launched job is cancelled, so onDismiss still
        // runs if the scope is left while the hide animation is in progress.
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
    }
