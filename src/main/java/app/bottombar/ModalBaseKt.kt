/*
 * Compose building blocks for a design-system modal sheet: a saveable sheet state, top and bottom
 * bar slots, and two content layouts, one full-screen and one that hugs its content. The layouts
 * place optional top and bottom slots around the content. Content lambdas receive a Boolean: the
 * full-screen layout passes false and the off-screen height-measuring pass passes true. This lets
 * content tell a real render from a measurement.
 */
package app.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.design.compose.DesignSystem
import ui.atoms.DsActionBar
import ui.atoms.localSpacing

/**
 * Reads false wherever no CompositionLocalProvider supplies a value.
 */
internal val localDefault: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun rememberDsModalState(
    keepExpanded: (SheetValue) -> Boolean = { true },
): SheetStateHolder {
    // With skipPartiallyExpanded set, the sheet only moves between hidden and expanded.
    // keepExpanded acts as a veto: returning false for a target SheetValue blocks that change, and
    // the default accepts every change.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = keepExpanded)
    // The holder is restored through the saver across recreation. The initializer wrapping the
    // freshly created state runs only when nothing was saved.
    return rememberSaveable(
        saver = SheetStateHolder.rememberSheetState(
            true,
            keepExpanded,
            LocalDensity.current,
            false,
        ),
    ) { SheetStateHolder(state) }
}

@Composable
public fun BottomBar(
    reverse: Boolean,
    dynamicTop: Boolean,
    config: BottomBarConfig?,
) {
    // A null config renders nothing. Otherwise the action bar gets spacing radius16 when reverse
    // is true and radius8 when it is false.
    config
        ?.let { bar ->
            CompositionLocalProvider(
                localSpacing provides (if (reverse) DesignSystem.sizes.radius16 else DesignSystem.sizes.radius8),
            ) {
                val modifier = Modifier.background(DesignSystem.color.background)
                // Arguments are positional, so their order must match DsActionBar's parameter
                // list.
                DsActionBar(
                    bar.variant,
                    bar.firstButtonConfig,
                    modifier,
                    bar.secondButtonConfig,
                    dynamicTop,
                )
            }
        }
}

@Composable
public fun FullScreenContent(
    modifier: Modifier = Modifier,
    top: (@Composable () -> Unit)? = null,
    bottom: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    // Padding the column by the Scaffold insets keeps the content from being drawn under the top
    // or bottom bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { top?.invoke() },
        bottomBar = { bottom?.invoke() },
        containerColor = DesignSystem.color.background,
        content = { insets ->
            Column(
                modifier = Modifier.padding(insets),
            ) {
                content(false)
            }
        },
    )
}

@Composable
public fun HugContent(
    top: (@Composable () -> Unit)? = null,
    bottom: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        top?.invoke()
        // weight with fill=false lets the middle section shrink when height is tight, so the top
        // and bottom slots stay visible. It does not stretch the section when the content is
        // short.
        Column(
            modifier = Modifier.weight(1f, false),
            content = { content() },
        )
        bottom?.invoke()
    }
}

// Measures the summed height of the subcomposed content and reports it without placing anything.
@Composable
internal fun MeasureWrapContentHeight(
    density: Density,
    onContentHeight: (Dp) -> Unit,
    top: (@Composable () -> Unit)? = null,
    bottom: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    Box(
        modifier = Modifier.wrapContentHeight(),
    ) {
        SubcomposeLayout { constraints ->
            val subcomposeMeasurables = subcompose(Unit) {
                top?.invoke()
                Column { content(true) }
                bottom?.invoke()
            }
            // Each piece is measured separately against the same incoming constraints rather than
            // stacked. The heights are then simply added, e.g. top 56 + content 400 + bottom 80 =
            // 536 px.
            val placed = subcomposeMeasurables.map { it.measure(constraints) }
            var totalHeightPx = 0
            placed.forEach { totalHeightPx += it.height }
            // Runs during every measure pass and converts with the supplied density, e.g. 536 px
            // at density 2.0 reports 268 dp.
            onContentHeight(with(density) { totalHeightPx.toDp() })
            // A zero-size layout with no placement, so the measured content is never drawn and
            // takes no space.
            layout(0, 0) {}
        }
    }
}

@Composable
public fun TopBar(
    semantic: Boolean,
    container: String?,
    role: String?,
    titleContent: (@Composable () -> Unit)?,
    ids: CloseBehaviorWithLabel?,
    padding: Modifier = Modifier,
) {
    // The close button is shown only when semantic is false. A close behavior exists only when ids
    // is non-null, and its onClose calls ids.onClose lazily at close time.
    modalNavigationBar(
        hasCloseButton = !semantic,
        modifier = padding,
        title = container,
        subtitle = role,
        closeBehavior = if (ids != null) {
            CloseBehavior(
                closeType = ids.closeType,
                onClose = { ids.onClose() },
            )
        } else {
            null
        },
        backgroundContent = if (titleContent != null) {
            { titleContent() }
        } else {
            null
        },
    )
}
