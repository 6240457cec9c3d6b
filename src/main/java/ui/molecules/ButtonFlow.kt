package ui.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton

/** One button of a [ButtonFlow]: its text and what a tap does. */
data class ButtonAction(val text: String, val onClick: () -> Unit)

/** Neutral buttons of one [size], in rows that wrap when space runs out. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ButtonFlow(buttons: List<ButtonAction>, size: ButtonSize, modifier: Modifier = Modifier) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.itemSpacing),
    ) {
        buttons.forEach { DsButton(text = it.text, onClick = it.onClick, style = ButtonStyle.Neutral, size = size) }
    }
}
