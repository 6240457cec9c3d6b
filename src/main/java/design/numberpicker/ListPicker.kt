/*
 * Renders a wheel-style picker over a list of values: a fixed-height LazyColumn shows an odd
 * number of rows, and the row sideCount below the top one holds the current value, framed by two
 * dividers. The list's first visible item index is the single source of the selection: a
 * snapshotFlow turns it into onValueChange calls, and each index is mapped back to a value with
 * modulo size. In infinite mode the values are repeated so many times that the list seems endless,
 * and the start position lies in the middle repetition. When a parse function is given, tapping
 * the selected row swaps the list for a TextField through AnimatedContent; confirming valid text
 * scrolls the shared list state to the typed value and returns to the list.
 */
package design.numberpicker

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun <T> ListPicker(
    value: T,
    values: List<T>,
    modifier: Modifier = Modifier,
    isInfinite: Boolean = false,
    label: (T) -> String = { it.toString() },
    onValueChange: (T) -> Unit,
    onIsErrorChange: (Boolean) -> Unit,
    parse: ((String) -> T?)? = null,
    isEditable: Boolean = parse != null,
    sideItemsCount: Int = 1,
    textStyle: TextStyle = LocalTextStyle.current,
    padding: Dp = 16.dp,
    dividerColor: Color = MaterialTheme.colorScheme.outlineVariant,
    dividerThickness: Dp = 1.dp,
    keyboardType: KeyboardType = KeyboardType.Number,
    onItemClick: ((T) -> Unit)? = null,
) {
    val size = values.size
    // Side rows are capped at half the list so the window never shows more rows than there are
    // values; with 5 values and sideItemsCount 4 only 2 side rows are used.
    val sideCount = sideItemsCount.coerceIn(0..size / 2)
    val visibleCount = sideCount * 2 + 1

    // In infinite mode the values are repeated as many times as the item count allows
    val repeatCount = if (isInfinite) {
        // The item total, 2 * sideCount + repeatCount * size, stays within Int.MAX_VALUE; for size
        // 10 and sideCount 1, repeatCount is (2147483647 - 2) / 10 = 214748364.
        remember(sideCount, size) { (Int.MAX_VALUE - sideCount * 2) / size }
    } else {
        1
    }

    // Item index bounds: leading placeholders, repeated values, trailing placeholders
    val ranges = remember(sideCount, repeatCount, size) {
        // Finite mode with size 5 and sideCount 2 gives [0, 2, 7, 9]: the two blank rows at each
        // end let the first and last values reach the centre row.
        val valuesEnd = sideCount + repeatCount * size
        listOf(0, sideCount, valuesEnd, valuesEnd + sideCount)
    }

    // Maps an index in values to the first visible item showing it in the middle repetition
    val toItemIndex: (Int) -> Int = remember(size, repeatCount) {
        { index: Int -> index + size * (repeatCount / 2) }
    }
    // Returns null for a value not in the list; duplicate values resolve to their first position
    // because indexOf is used.
    val itemIndexOf: (T) -> Int? = remember(values, toItemIndex) {
        { item: T -> values.indexOf(item).takeIf { it != -1 }?.let(toItemIndex) }
    }

    // Scrolling to item k centres values[k % size], since the centre row k + sideCount shows
    // values[(k + sideCount - sideCount) % size]. A value missing from the list falls back to item
    // 0, which centres values[0]. For size 10 in infinite mode, values index 3 maps to 3 + 10 *
    // 107374182 = 1073741823.
    val initialIndex = remember(value, size, repeatCount) { itemIndexOf(value) ?: 0 }
    // The state is created once and saved, so this index only sets the first position; later
    // changes to value do not move the list.
    val listState = rememberLazyListState(initialIndex)

    // Reports the centred value whenever the top index changes, including at start and in the
    // middle of a scroll, so callers receive intermediate values; the collector restarts when the
    // values list changes.
    LaunchedEffect(values) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collectLatest { index ->
                onValueChange(values[index % size])
            }
    }

    Box(modifier = modifier) {
        // Line height in sp: taken as is, scaled from the font size when given in em, or the font
        // size itself when unspecified; 16sp with 1.5em gives 24sp.
        val lineHeight = when {
            textStyle.lineHeight.isSp -> textStyle.lineHeight
            textStyle.lineHeight.isEm -> textStyle.fontSize * textStyle.lineHeight.value
            else -> textStyle.fontSize
        }
        // Row height is the larger of font size and line height plus padding on both sides; 16sp
        // text with a 24sp line height and the default 16dp padding gives 24 + 32 = 56dp at font
        // scale 1.
        val itemHeight = maxOf(textStyle.fontSize.toDp, lineHeight.toDp) + padding * 2
        // Saved across recreation, so an open edit stays open.
        var isEditing by rememberSaveable { mutableStateOf(false) }

        ComposeScope {
            AnimatedContent(targetState = isEditing, label = "AnimatedContent") { editing ->
                if (editing) {
                    var isError by rememberSaveable { mutableStateOf(false) }
                    // The value centred when editing starts; it is reported back while the typed
                    // text is invalid.
                    val initialValue = remember { values[listState.firstVisibleItemIndex % size] }
                    var text by rememberSaveable { mutableStateOf(label(initialValue)) }
                    val focusRequester = remember { FocusRequester() }

                    // Focus is requested once when the field enters composition, so typing can
                    // start without another tap.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }

                    val scope = rememberCoroutineScope()

                    ComposeScope {
                        TextField(
                            value = text,
                            onValueChange = { newText ->
                                text = newText
                                val parsed = parse?.invoke(newText)
                                isError = parsed == null || !values.contains(parsed)
                                if (isError) {
                                    // This onValueChange is the ListPicker parameter, not the
                                    // TextField's; without a parse function every entry counts as
                                    // an error and initialValue is reported.
                                    onValueChange(initialValue)
                                } else {
                                    // parsed is non-null here because isError is false; the
                                    // fallback only satisfies the nullable type.
                                    onValueChange(parsed ?: initialValue)
                                }
                                onIsErrorChange(isError)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester),
                            textStyle = textStyle.copy(textAlign = TextAlign.Center),
                            isError = isError,
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = keyboardType,
                                imeAction = if (!isError) ImeAction.Done else ImeAction.None,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    if (!isError) {
                                        // Done acts only without an error, and the text is parsed
                                        // again to find its row through itemIndexOf, so in
                                        // infinite mode the list moves to the middle repetition.
                                        if (parse != null) {
                                            val parsed = parse(text)
                                            if (parsed != null) {
                                                val index = itemIndexOf(parsed)
                                                if (index != null) {
                                                    // Moving the shared listState makes the list, once
                                                    // shown again, centre the typed value, and the
                                                    // snapshotFlow collector then reports it.
                                                    scope.launch { listState.scrollToItem(index) }
                                                }
                                            }
                                        }
                                        // Edit mode is left only on valid input; with an error the
                                        // Done action does nothing.
                                        isEditing = false
                                    }
                                }
                            ),
                            colors = TextFieldDefaults.colors().copy(
                                errorTextColor = MaterialTheme.colorScheme.error,
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                errorContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                            ),
                        )
                    }
                } else {
                    // Flings end on an item boundary so a single row sits in the centre slot.
                    val flingBehavior = rememberSnapFlingBehavior(listState)

                    // Its height fits exactly visibleCount rows of itemHeight, so the row at
                    // firstVisibleItemIndex + sideCount is the centre one.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(itemHeight * visibleCount)
                            // Fades the items out towards the top and bottom edges
                            .drawWithBrush(
                                remember {
                                    // Remembered so the gradient is built once rather than on each
                                    // recomposition.
                                    Brush.verticalGradient(
                                        0f to Color.Transparent,
                                        0.5f to Color.Black,
                                        1f to Color.Transparent,
                                    )
                                }
                            ),
                        state = listState,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        flingBehavior = flingBehavior,
                    ) {
                        // Keys are the item indices, which stay stable because each row's content
                        // is derived only from its position.
                        items(count = ranges.last(), key = { it }) { index ->
                            val isSelected by remember(index, isEditable) {
                                // derivedStateOf lets a row recompose only when its own selected
                                // flag flips, not on every change of the top index; rows count as
                                // selected only when editing is enabled.
                                derivedStateOf {
                                    isEditable && !isEditing && index == listState.firstVisibleItemIndex + sideCount
                                }
                            }
                            var clickModifier: Modifier = Modifier
                            val itemModifier = Modifier.padding(vertical = padding)

                            when (index) {
                                in ranges[0] until ranges[1] -> {
                                    // In infinite mode leading rows show the values that precede
                                    // the first repetition, wrapping around: with sideCount 1, row
                                    // 0 shows values[size - 1]; adding size keeps the index
                                    // non-negative. In finite mode they are blank.
                                    Text(
                                        text = if (isInfinite) label(values[(index - sideCount + size) % size]) else "",
                                        modifier = itemModifier,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = textStyle,
                                    )
                                }

                                in ranges[1] until ranges[2] -> {
                                    // Row sideCount shows values[0], and each repetition restarts
                                    // the sequence.
                                    val item = values[(index - sideCount) % size]
                                    val onClick: (() -> Unit)? = if (onItemClick != null) {
                                        { onItemClick(item) }
                                    } else {
                                        null
                                    }

                                    // An item click handler takes precedence: when given, every
                                    // value row is a button and tapping the selected row no longer
                                    // opens text input. Placeholder rows never get a click
                                    // handler.
                                    if (onClick != null) {
                                        clickModifier = clickModifier
                                            .semantics { role = Role.Button }
                                            .clickable(onClick = onClick)
                                    } else if (isSelected) {
                                        // Tapping the selected item switches to text input
                                        clickModifier = clickModifier.clickable(enabled = true) {
                                            isEditing = true
                                        }
                                    }

                                    Text(
                                        text = label(item),
                                        modifier = itemModifier.then(clickModifier),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = textStyle,
                                    )
                                }

                                in ranges[2] until ranges[3] -> {
                                    // Trailing rows continue the sequence past the last repetition
                                    // in infinite mode and stay blank in finite mode.
                                    Text(
                                        text = if (isInfinite) label(values[(index - sideCount) % size]) else "",
                                        modifier = itemModifier,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = textStyle,
                                    )
                                }
                            }
                        }
                    }

                    // Dividers above and below the selected item
                    HorizontalDivider(
                        modifier = Modifier.offset(y = itemHeight * sideCount - dividerThickness / 2),
                        thickness = dividerThickness,
                        color = dividerColor,
                    )
                    // Both lines are shifted up by half their thickness so they straddle the
                    // centre row's top and bottom edges; with 56dp rows, sideCount 1 and 1dp
                    // thickness they sit at 55.5dp and 111.5dp.
                    HorizontalDivider(
                        modifier = Modifier.offset(y = itemHeight * (sideCount + 1) - dividerThickness / 2),
                        thickness = dividerThickness,
                        color = dividerColor,
                    )
                }
            }
        }
    }
}

/**
 * Invokes content directly and adds nothing else; it only gives its content its own composable
 * function call.
 */
@Composable
fun ComposeScope(content: @Composable () -> Unit) {
    content()
}

val TextUnit.toDp: Dp
    /**
     * Reads the density from composition, so it works only inside composable code.
     */
    @Composable get() = LocalDensity.current.toDp(this)

/**
 * Calls the receiver density's own sp-to-dp conversion, so the argument is expected in sp.
 */
fun Density.toDp(textUnit: TextUnit): Dp {
    return textUnit.toDp()
}
