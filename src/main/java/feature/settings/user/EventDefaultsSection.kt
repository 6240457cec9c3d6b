package feature.settings.user

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem
import app.strings.TemplatesStrings
import app.strings.UserSettingsStrings
import breaks.BreaksSettings
import calendar.ui.core.getString
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot

/** The breaks setting as the settings show it: dynamic, or the static offset with its unit. */
@Composable
internal fun breaksLabel(breaks: BreaksSettings): String = when (breaks) {
    is BreaksSettings.Dynamic -> getString(UserSettingsStrings.Dynamic)
    is BreaksSettings.Static -> "${breaks.startOffset} ${getString(UserSettingsStrings.StartOffsetUnit)}"
}

/**
 * The defaults of new events: whether participants may edit them and whether breaks are kept
 * between meetings (with the row that opens the breaks sheet), shown while the calendar is enabled;
 * and the templates toggle, shown while the user's config allows it.
 */
@Composable
internal fun EventDefaultsSection(
    canParticipantsEdit: Boolean,
    onCanParticipantsEditChange: (Boolean) -> Unit,
    doBreaksBetween: Boolean,
    onDoBreaksBetweenChange: (Boolean) -> Unit,
    breaksText: String,
    onBreaksClick: () -> Unit,
    enabled: Boolean,
    isConfigEnabled: Boolean,
    showTemplates: Boolean,
    onShowTemplatesChange: (Boolean) -> Unit,
) {
    Column {
        if (enabled) {
            ListItemActionToggle(
                label = Label(getString(UserSettingsStrings.ParticipantsCanEdit)),
                endSlot = ListItemAction.Toggle(selected = canParticipantsEdit, onSelectedChange = onCanParticipantsEditChange),
            )
            ListItemActionToggle(
                label = Label(getString(UserSettingsStrings.TakeBreaksBetween)),
                endSlot = ListItemAction.Toggle(selected = doBreaksBetween, onSelectedChange = onDoBreaksBetweenChange),
            )
            if (doBreaksBetween) {
                DsListItem(
                    label = LabelBase.Heading(getString(UserSettingsStrings.Breaks)),
                    startSlot = StartSlot.None,
                    endSlot = TrailingSlot.Chevron(),
                    endContent = {
                        Text(breaksText, color = DesignSystem.color.textSecondary, style = DesignSystem.typography.body)
                    },
                    onClick = onBreaksClick,
                )
            }
        }
        if (isConfigEnabled) {
            ListItemActionToggle(
                label = Label(getString(TemplatesStrings.ShowTemplates)),
                endSlot = ListItemAction.Toggle(selected = showTemplates, onSelectedChange = onShowTemplatesChange),
            )
        }
    }
}
