/*
 * Wraps ListPicker as an integer wheel. It turns the range into a list, derives the count of rows
 * shown on each side of the centre from visibleItems, and tints the current text style with the
 * given color; error changes are ignored.
 */
package design.numberpicker

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem

@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    value: Int,
    onValueChange: (Int) -> Unit,
    color: Color = DesignSystem.colors.text,
    range: Iterable<Int>,
    visibleItems: Int,
    onSelect: ((Int) -> Unit)? = null
){
    // sideItemsCount uses integer division, so visibleItems 5 gives 2 rows per side and an even 4
    // also gives 2.
    ListPicker(
        onItemClick = onSelect,
        value = value,
        onValueChange = onValueChange,
        onIsErrorChange = { },
        values = range.toList(),
        modifier = modifier,
        sideItemsCount = visibleItems / 2,
        textStyle = LocalTextStyle.current.copy(color = color)
    )
}
