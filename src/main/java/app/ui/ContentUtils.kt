/*
 * Composable wrappers that replace LocalDensity for their content. One keeps the screen density
 * but fixes font scale at 1. Another also caps density at 2.625. A bottom sheet forwards all its
 * parameters to ModalBottomSheet and wraps the sheet content in the font-scale wrapper. Children
 * read the substituted Density, so their dp and sp sizes follow it rather than system settings.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Оборачивает контент, предотвращая масштабирование шрифтов по настройкам пользователя.
 */
@Composable
fun NoFontScalingContent(
    content: @Composable () -> Unit,
) {
    // Only the pixel density is kept from the enclosing Density and its fontScale is dropped, so
    // sp converts to px exactly like dp.
    val density = LocalDensity.current.density
    // Only composables inside content see this Density, while the surrounding tree keeps the
    // system font scale.
    CompositionLocalProvider(
        LocalDensity provides Density(density, fontScale = 1f)
    ) {
        content()
    }
}

/**
 * Оборачивает контент [LocalDensity] с плотностью, ограниченной значением 2.625, и без масштабирования шрифтов
 */
@Composable
fun NoScalingContent(
    content: @Composable () -> Unit
) {
    // coerceAtMost keeps the smaller value: a density of 3.5 becomes 2.625, while 2.0 stays 2.0.
    val density = LocalDensity.current.density
    // The second positional argument is fontScale, fixed at 1.
    CompositionLocalProvider(
        LocalDensity provides Density(
            2.625f.coerceAtMost(density),
            1f
        )
    ) {
        content()
    }
}

/**
 * Нижняя шторка
 *
 * @param content контент шторки, оборачивается в [NoFontScalingContent]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoFontScalingContentModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    ),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    windowInsets: @Composable () -> WindowInsets = {
        BottomSheetDefaults.windowInsets
    },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    content: @Composable ColumnScope.() -> Unit,
) =
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = windowInsets,
        properties = properties,
        content = {
            NoFontScalingContent {
                // The ColumnScope receiver of the outer lambda is still implicit here. Only this
                // content is wrapped, so the drag handle keeps system font scaling.
                content()
            }
        },
    )
