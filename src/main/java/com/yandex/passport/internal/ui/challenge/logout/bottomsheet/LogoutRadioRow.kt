/*
 * Draws one radio option of the log-out sheet as a row: a radio button beside a title over a
 * subtitle.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.yandex.passport.internal.ui.common.component.PassportRadioButton

/** Where the log-out sheet's exit applies. */
internal enum class LogoutChoice { ThisApp, AllAps }

/** One option of the sheet's radio group: the whole row selects it. */
@Composable
internal fun LogoutRadioRow(selected: Boolean, title: String, subtitle: String, onClick: () -> Unit) {
    // selectable with Role.RadioButton makes the row the single click and accessibility target.
    // The padding comes after it in the chain, so the gap around the content is clickable too.
    Row(
        modifier = Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null, the button takes no clicks of its own, so a tap is handled once, by
        // the row.
        PassportRadioButton(selected = selected, onClick = null, modifier = Modifier.padding(12.dp))
        Column {
            Text(text = title, style = MaterialTheme.typography.body1)
            Text(text = subtitle, style = MaterialTheme.typography.body2)
        }
    }
}
