/*
 * Draws a rounded card in the group background colour and stacks its slots vertically, giving each
 * its own padding and putting dividers only between slots. DsLayoutGroup wraps its single lambda
 * in a one-element list and hands it to DsLayoutGroupItems, so that path never draws a divider.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

@Composable
fun DsLayoutGroup(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    DsLayoutGroupItems(
        modifier,
        horizontalPadding,
        verticalPadding,
        listOf(content)
    )
}

@Composable
fun DsLayoutGroupItems(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
    content: List<@Composable ColumnScope.() -> Unit>
) {
    // The caller's modifier comes before background, so any padding it sets stays outside the
    // coloured shape.
    Column(
        modifier = modifier.background(
            DesignSystem.color.groupBackground,
            RoundedCornerShape(DesignSystem.borders.cornerRadius)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content.forEachIndexed { i, item ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                )
            ) {
                item()
            }
            // A divider follows every slot except the last, so three slots get two dividers and an
            // empty list draws only the bare card.
            if (i != content.lastIndex) {
                DsDivider(false)
            }
        }
    }
}
