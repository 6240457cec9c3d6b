/*
 * Shows a full-height modal bottom sheet built from the time zone update strings: a title, a body
 * filled in with timeZoneInfo, and update and cancel buttons. When the sheet itself asks to be
 * dismissed, it first animates closed on a remembered coroutine scope and only then calls
 * onDismiss. The two buttons call onUpdateTimeZone and onDismiss directly, so the caller decides
 * when the sheet leaves composition.
 */
package settings.timezone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.strings.CalendarText
import app.ui.NoFontScalingContentModalBottomSheet
import app.util.format
import calendar.ui.core.getString
import kotlinx.coroutines.launch
import androidx.compose.ui.text.AnnotatedString
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.Heading
import ui.atoms.HeadingSize
import ui.atoms.styledButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeZoneSystemChangeBottomSheet(
    timeZoneInfo: String,
    onUpdateTimeZone: () -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to its expanded state, with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    fun hideSheet(onComplete: () -> Unit) {
        // invokeOnCompletion runs once the hide job ends, whether it finished or was cancelled, so
        // the callback still fires if the animation is interrupted.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            onComplete()
        }
    }

    // The empty dragHandle lambda means no handle bar is drawn at the top of the sheet.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = { hideSheet(onDismiss) },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = DesignSystem.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
        Column {
            Heading(
                text = getString(CalendarText.TIMEZONE_UPDATE_TIME_TITLE),
                size = HeadingSize.Sm
            )

            // The body string is passed through format with timeZoneInfo as its argument, so the
            // text reflects the zone handed in by the caller.
            val body = getString(CalendarText.TIMEZONE_UPDATE_TIME_BODY).format(timeZoneInfo)

            Text(
                text = body,
                style = DesignSystem.typography.body,
                color = DesignSystem.colors.textSecondary,
                modifier = Modifier.padding(
                    horizontal = DesignSystem.spacing.horizontal,
                    vertical = DesignSystem.spacing.vertical
                )
            )

            styledButton(
                title = AnnotatedString(getString(CalendarText.TIMEZONE_UPDATE_TIME_UPDATE)),
                onClick = onUpdateTimeZone,
                variant = ButtonStyle.Contrast,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystem.spacing.horizontal,
                        vertical = DesignSystem.spacing.vertical
                    ),
                size = ButtonSize.Lg
            )

            // Cancel calls onDismiss without the hide animation that onDismissRequest runs first.
            styledButton(
                title = AnnotatedString(getString(CalendarText.TIMEZONE_UPDATE_TIME_CANCEL)),
                onClick = onDismiss,
                variant = ButtonStyle.Neutral,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = DesignSystem.spacing.horizontal,
                        vertical = DesignSystem.spacing.vertical
                    ),
                size = ButtonSize.Lg
            )
        }
    }
}
