/*
 * Pairs a lazy list's scroll state with a mutable Boolean flag that starts false unless supplied.
 */
package calendar.schedule.month

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ListScrollState(
    val listState: LazyListState,
    val isProgrammaticScroll: MutableState<Boolean> = mutableStateOf(false),
)
