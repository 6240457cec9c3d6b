package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The close button under the names the sheets call it by. */
@Composable
fun closeButton(
    onClick: () -> Unit,
    action: ButtonAction,
    modifier: Modifier = Modifier,
) = DsButtonClose(onClick = onClick, action = action, modifier = modifier)

@Composable
fun ButtonClose(
    onClick: () -> Unit,
    action: ButtonAction,
    modifier: Modifier = Modifier,
) = DsButtonClose(onClick = onClick, action = action, modifier = modifier)
