/*
 * Shows an icon button for the month view's list density and a dropdown for switching between the
 * compact and detailed modes. The icon is chosen from the current mode, and a tick marks the
 * matching menu item. Whether the menu is open lives in one remembered MutableState that is
 * created in MonthDisplayModeAction and handed down to the helpers. The button sets it to true; a
 * dismiss sets it to false. Picking an item first passes the chosen density to the caller's
 * onClick, then closes the menu.
 */
package calendar.month3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.design.compose.DesignSystem
import app.icons3.month
import app.icons3.monthS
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
        // Remembered across recompositions so the menu stays open while the caller recomposes with
        // a new mode; the dropdown reads it as its expanded flag.
        val menuOpen = remember { mutableStateOf(false) }
        IconButton(
            onClick = { openMenu(menuOpen) },
        ) {
            ModeIconContent(mode = mode)
        }
        // Each selection is wrapped so the caller's callback runs before the menu closes.
        ModeDropDownMenu(mode = mode, menuOpen = menuOpen, onClick = { onModeSelected(onClick, menuOpen, it) })
    }
}

private fun selectDetailed(onClick: (ListDensity) -> Unit) {
    // The detailed menu entry maps to the Middle density value.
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
    // The when covers both densities, so every mode gets an icon: Compact shows monthS, Middle
    // shows month.
    val icon = when (mode) {
        ListDensity.Compact -> IconGroup.monthS
        ListDensity.Middle -> IconGroup.month
    }
    // This file declares its own Icon composable, so the Material 3 icon is named in full here;
    // with a null description the glyph has no spoken label.
    androidx.compose.material3.Icon(icon, null, tint = DesignSystem.instance.color.contentPrimary)
}

private fun selectModeAndClose(onClick: (ListDensity) -> Unit, menuOpen: MutableState<Boolean>, mode: ListDensity) {
    // The callback runs before the flag is cleared, so the caller sees the choice while the menu
    // is still marked open.
    onClick(mode)
    menuOpen.value = false
}

private fun onModeSelected(onClick: (ListDensity) -> Unit, menuOpen: MutableState<Boolean>, mode: ListDensity) {
    selectModeAndClose(onClick, menuOpen, mode)
}

@Composable
private fun TextItem(text: String) {
    val style = DesignSystem.instance.typography.bodyText
    Text(
        text = text,
        color = DesignSystem.instance.color.contentPrimary,
        style = style,
    )
}

@Composable
private fun Icon(text: String) {
    // The tick's content description is the item's own label text.
    androidx.compose.material.Icon(
        imageVector = IconGroup.getTickOutlineMd(),
        contentDescription = text,
        tint = DesignSystem.instance.color.contentAccent,
    )
}

@Composable
private fun MenuItem(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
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
    // Only the extraSmall shape is replaced, and only inside this menu, so the rest of the app's
    // theme shapes are unchanged.
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(extraSmall = TextTokens.instance.getSubtitle()),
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
    DropdownMenu(
        expanded = menuOpen.value,
        onDismissRequest = { dismissMenu(menuOpen) },
        modifier = Modifier.clip(RoundedCornerShape(DesignSystem.instance.radii.dropdown)).background(
            DesignSystem.instance.color.menuBackground,
            RoundedCornerShape(DesignSystem.instance.radii.dropdown),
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
