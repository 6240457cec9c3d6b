package calendar.month3

import T.Q_2
import Z.M0_2
import Z.Y0_2
import Z.b0_2
import Z.c0_2
import Z.e_2
import Z.h0_2
import Z.i0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.icons.CalendarIcons
import app.icons3.getMonth
import app.icons3.getMonthS
import app.icons6.IconGroup
import app.icons6.getTickOutlineMd
import app.strings.CalendarText
import app.text.tokens.TextTokens
import calendar.ui.core.getString
import display.model.ListDensity

@Composable
fun MonthDisplayModeAction(
    mode: ListDensity,
    onClick: (ListDensity) -> Unit,
) {
    Box(modifier = Modifier) {
        // The open flag lives across recompositions. Opening sets it to true, and either a
        // dismissal or a selection sets it back to false.
        val menuOpen = remember { mutableStateOf(false) }
        b0_2.a(
            onClick = { openMenu(menuOpen) },
        ) {
            ModeIconContent(mode = mode)
        }
        ModeDropDownMenu(mode = mode, menuOpen = menuOpen, onClick = { onModeSelected(onClick, menuOpen, it) })
    }
}

/**
 * The "detailed" menu entry maps to ListDensity.Middle, which is scale 2.3 in MonthModeAnimator.
 */
private fun selectDetailed(onClick: (ListDensity) -> Unit) {
    onClick(ListDensity.Middle)
}

private fun dismissMenu(menuOpen: MutableState<Boolean>) {
    menuOpen.value = false
}

private fun openMenu(menuOpen: MutableState<Boolean>) {
    menuOpen.value = true
}

@Composable
private fun ModeIconContent(mode: ListDensity) {
    // This `when` must cover every ListDensity value, so a new mode fails to compile until it is
    // given an icon here.
    val icon = when (mode) {
        ListDensity.Compact -> getMonthS(CalendarIcons)
        ListDensity.Middle -> getMonth(CalendarIcons)
    }
    c0_2.c(icon, null, tint = DesignSystem.instance.getColor().contentPrimary())
}

/**
 * The callback runs before the menu closes. If onClick throws, the menu stays open.
 */
private fun selectModeAndClose(onClick: (ListDensity) -> Unit, menuOpen: MutableState<Boolean>, mode: ListDensity) {
    onClick(mode)
    menuOpen.value = false
}

private fun onModeSelected(onClick: (ListDensity) -> Unit, menuOpen: MutableState<Boolean>, mode: ListDensity) {
    selectModeAndClose(onClick, menuOpen, mode)
}

@Composable
private fun TextItem(text: String) {
    val style = DesignSystem.instance.getTypography().bodyText()
    Y0_2.b(
        text = text,
        color = DesignSystem.instance.getColor().contentPrimary(),
        style = style,
    )
}

@Composable
private fun Icon(text: String) {
    // The tick's content description reuses the item's label.
    Q_2.b(
        imageVector = getTickOutlineMd(IconGroup),
        contentDescription = text,
        tint = DesignSystem.instance.getColor().contentAccent(),
    )
}

@Composable
private fun MenuItem(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // `enabled` only decides whether the tick is shown. Clicking an item still reports its mode,
    // even when that mode is already the current one.
    e_2.b(
        text = { TextItem(text = text) },
        onClick = { invokeAction(onClick) },
        trailingIcon = { if (enabled) Icon(text = text) },
    )
}

private fun invokeAction(action: () -> Unit) {
    action()
}

@Composable
private fun ModeDropDownMenu(
    mode: ListDensity,
    menuOpen: MutableState<Boolean>,
    onClick: (ListDensity) -> Unit,
) {
    i0_2.a(
        shapes = M0_2.b(h0_2.a.b(), TextTokens.instance.getSubtitle()),
    ) {
        ModeDropDownMenuContent(menuOpen = menuOpen, onClick = onClick, mode = mode)
    }
}

@Composable
private fun ModeDropDownMenuContent(
    menuOpen: MutableState<Boolean>,
    onClick: (ListDensity) -> Unit,
    mode: ListDensity,
) {
    e_2.a(
        expanded = menuOpen.value,
        onDismissRequest = { dismissMenu(menuOpen) },
        modifier = androidx.compose.foundation.b_2.c(
            s0.g_2.a(Modifier, L.g_2.c(DesignSystem.instance.getRadii().dropdown())),
            DesignSystem.instance.getColor().menuBackground(),
            L.g_2.c(DesignSystem.instance.getRadii().dropdown()),
        ),
    ) {
        ModeDropDownMenuItems(onClick = onClick, mode = mode)
    }
}

@Composable
private fun ModeDropDownMenuItems(
    onClick: (ListDensity) -> Unit,
    mode: ListDensity,
) {
    // ListDensity has only Compact and Middle, so exactly one item shows the tick at a time.
    MenuItem(
        text = getString(CalendarText.MONTH_COMPACT),
        enabled = mode == ListDensity.Compact,
        onClick = { selectCompact(onClick) },
    )
    MenuItem(
        text = getString(CalendarText.MONTH_DETAILED),
        enabled = mode == ListDensity.Middle,
        onClick = { selectDetailed(onClick) },
    )
}

private fun selectCompact(onClick: (ListDensity) -> Unit) {
    onClick(ListDensity.Compact)
}
