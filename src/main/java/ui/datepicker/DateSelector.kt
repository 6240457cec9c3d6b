/*
 * DateSelector passes arrow taps straight to the caller, and it keeps only one local flag, for
 * whether the picker is open. A tap on the title sets that flag, which composes a DsDatePicker in
 * UTC. Confirming closes the picker and then reports the picked instant, while dismissing only
 * closes it. The shown day and title always come from the caller.
 */
package ui.datepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.calendar.resources.localizedString
import app.calendar.strings.StringKey
import app.design.compose.DesignSystem
import app.icons.IconGroup
import app.icons6.ChevronLeftOutlineMd
import app.icons6.getChevronRightOutlineMd
import dateTime.DsDatePicker
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * A day switcher: previous and next arrows around the day's [title]; a tap on the title opens a
 * date picker. [date] and the picked day are UTC midnights.
 */
@Composable
fun DateSelector(
    title: String,
    date: Instant,
    onPreviousClick: () -> Unit,
    onDateSelected: (Instant) -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the flag across recompositions; it is not saved across configuration changes.
    var isPickerShown by remember { mutableStateOf(false) }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onPreviousClick) { Icon(IconGroup.ChevronLeftOutlineMd, localizedString(StringKey.PREVIOUS)) }
        Text(
            title,
            color = DesignSystem.colors.textPrimary,
            modifier = Modifier.clickable { isPickerShown = true },
        )
        IconButton(onClick = onNextClick) { Icon(IconGroup.getChevronRightOutlineMd, localizedString(StringKey.NEXT)) }
    }
    // The picker is composed outside the Row, so opening it does not change the row's layout.
    if (isPickerShown) {
        // The picker works in UTC because both date and the picked day are UTC midnights, so the
        // day it marks is the one the caller passed.
        DsDatePicker(
            selectedDate = date,
            timeZone = TimeZone.UTC,
            onConfirmClick = {
                isPickerShown = false
                onDateSelected(it)
            },
            onDismissRequest = { isPickerShown = false },
        )
    }
}
