package ui.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot

/** A row showing the chosen value with [trailing] (its drop-down mark) at the end; tapping it calls [onClick]. */
@Composable
fun DropDown(
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit,
) {
    DsListItem(LabelBase.Heading(text), StartSlot.None, modifier, endContent = trailing, onClick = onClick)
}
