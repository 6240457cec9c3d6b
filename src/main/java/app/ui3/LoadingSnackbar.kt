/*
 * Shows a top-centred popup with a spinner and up to two lines of text while a message is present,
 * and fades it in once the message appears. The popup takes no input. Its vertical position comes
 * from LocalSnackbarBounds when that is provided. Otherwise it is a design-system margin plus the
 * status-bar inset. That value goes to PopupAlignmentPositionProvider, which also centres the
 * popup horizontally.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.design.compose.DesignSystem
import app.design.compose.shadow
import ds.snackbar.LocalSnackbarBounds

/**
 * This is read once, when the file's top-level properties are first initialised, so it is not
 * looked up again on each recomposition.
 */
private val horizontalPadding: Dp = DesignSystem.instance.sizes.outerMargin

@Composable
fun LoadingSnackbar(
    message: String?,
) {

    // This starts as false, so the first frame with a message composes the popup invisible; the
    // effect then sets it to true and AnimatedVisibility plays the fade-in.
    val isVisible = remember { mutableStateOf(false) }
    // The effect is keyed on message, so it reruns only when the text changes, including the
    // change from null to non-null and back.
    LaunchedEffect(message) {isVisible.value = message != null}

    val density = LocalDensity.current
    val statusBarsInsets = WindowInsets.statusBars

    val snackbarBounds = LocalSnackbarBounds.current
    // The result is in pixels. For example, with no bounds, a 16dp margin at density 2 and a 48px
    // status bar give offsetY = 32 + 48 = 80.
    val offsetY = if (snackbarBounds != null) {
        with(density) { snackbarBounds.toPx().toInt() }
    } else {
        with(density) { horizontalPadding.toPx().toInt() } +
                statusBarsInsets.getTop(density)
    }
    // The provider is rebuilt only when offsetY changes, so unrelated recompositions do not create
    // a new one.
    val positionProvider = remember(offsetY) {
        PopupAlignmentPositionProvider(
            alignment = Alignment.TopCenter,
            offsetY = offsetY
        )
    }

    // The popup exists only while message is non-null; once message becomes null, the whole Popup
    // leaves composition.
    if (message != null) {
        // The popup is non-focusable and ignores back presses and outside clicks, so the screen
        // underneath keeps its input and only message controls dismissal.
        Popup(
            popupPositionProvider = positionProvider,
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
        ) {
            AnimatedVisibility(
                visible = isVisible.value,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    val designSystem = DesignSystem.instance
                    val shape = RoundedCornerShape(designSystem.radii.snackbar)
                    // Border, shadow and background all use the same shape, and padding comes last
                    // so the content sits inside the drawn outline.
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minHeight = designSystem.heights.snackbar)
                            .border(designSystem.borders.regular, designSystem.colors.snackbarBorder, shape)
                            .shadow(designSystem.shadows.snackbar, shape)
                            .background(designSystem.colors.snackbarBackground, shape)
                            .padding(
                                horizontal = designSystem.sizes.horizontalSpacing,
                                vertical = designSystem.sizes.verticalSpacing
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            strokeWidth = 2.dp
                        )
                        // A weight with fill = false lets long text shrink beside the fixed 24dp
                        // spinner without stretching short text across the row.
                        Text(
                            text = message,
                            modifier = Modifier
                                .padding(horizontal = designSystem.sizes.horizontalSpacing)
                                .weight(1f, fill = false),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = designSystem.typography.body,
                            color = designSystem.colors.snackbarText
                        )
                    }
                }
            }
        }
    }
}
