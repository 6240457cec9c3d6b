/*
 * Shows a panel listing event templates: a header row with a title and a close icon, then two rows
 * of two CustomEvent cards each. Every interaction is forwarded to TemplatesViewModel: the close
 * icon goes to onCloseClick, and each card goes to onTemplateClick with its own EventTemplate. The
 * composable therefore keeps no state of its own. Each card takes its strings from
 * TemplatesStrings and its colour from an EventColor converted with toMarkColor.
 */
package templates2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.lifecycle.viewmodel.compose.viewModel
import app.design.compose.DesignSystem
import app.icons6.CloseOutlineSm as close
import app.design.shapes.AppShapes
import app.di.createDetailModel
import app.marks.EventColor
import app.strings.TemplatesStrings
import app.templates.EventTemplate
import app.templates.TemplatesViewModel
import app.ui.toMarkColor
import calendar.ui.core.getString

@Composable
fun Templates(
    modifier: Modifier = Modifier,
) {
    // viewModel looks up a TemplatesViewModel in the current ViewModelStoreOwner, and the lambda
    // runs only when none is stored yet, so recompositions reuse the instance built by
    // createDetailModel.
    val viewModel = viewModel<TemplatesViewModel> {
        createDetailModel(TemplatesViewModel)
    }

    // The panel is clipped to the container shape before the background is drawn, so the fill
    // follows that shape.
    Column(
        modifier = modifier
            .clip(AppShapes.container)
            .background(DesignSystem.colors.background)
    ) {
        Row(
            modifier = Modifier.padding(DesignSystem.spacing.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = TemplatesStrings.Header.getString(),
                style = DesignSystem.typography.headerStyle,
                color = DesignSystem.colors.textPrimary,
            )
            // The weighted spacer takes all width left over in the header row, pushing the close
            // icon to the far end.
            Spacer( modifier = Modifier.weight(1f))
            // The icon has no visible text, so its content description gives screen readers a
            // label. Because clickable comes after size, the tap area is exactly the icon size.
            Icon(
                imageVector = DesignSystem.icons.close,
                contentDescription = TemplatesStrings.HideTemplates.getString(),
                tint = DesignSystem.colors.icon,
                modifier = Modifier
                    .size(DesignSystem.sizes.icon)
                    .clickable(onClick = viewModel::onCloseClick),
            )
        }
        // Card rows use the same large horizontal padding as the header so the cards line up with
        // the title, while the small vertical padding of both rows adds up between them.
        Row(
            modifier = Modifier.padding(
                horizontal = DesignSystem.spacing.large,
                vertical = DesignSystem.spacing.small,
            )
        ) {
            // Giving both cards weight(1f) splits the width left after the fixed spacer evenly, so
            // the two cards in a row get equal width.
            CustomEvent(
                emoji = TemplatesStrings.BirthdayEmoji.getString(),
                title = TemplatesStrings.Birthday.getString(),
                description = TemplatesStrings.BirthdayDescription.getString(),
                color = EventColor.PINK.toMarkColor(),
                onEventClick = {
                    viewModel.onTemplateClick(EventTemplate.BIRTHDAY)
                },
                modifier = Modifier.weight(1f),
            )
            // Fixed gap between the two cards of a row, measured before the weighted cards share
            // the rest.
            Spacer( modifier = Modifier.width(DesignSystem.spacing.medium))
            CustomEvent(
                emoji = TemplatesStrings.DoctorAppointmentEmoji.getString(),
                title = TemplatesStrings.DoctorAppointment.getString(),
                description = TemplatesStrings.DoctorAppointmentDescription.getString(),
                color = EventColor.BLUE.toMarkColor(),
                onEventClick = {
                    viewModel.onTemplateClick(EventTemplate.DOCTOR_APPOINTMENT)
                },
                modifier = Modifier.weight(1f),
            )
        }
        // The second row repeats the first row's layout with the remaining two templates.
        Row(
            modifier = Modifier.padding(
                horizontal = DesignSystem.spacing.large,
                vertical = DesignSystem.spacing.small,
            )
        ) {
            CustomEvent(
                emoji = TemplatesStrings.DoNotForgetEmoji.getString(),
                title = TemplatesStrings.DoNotForget.getString(),
                description = TemplatesStrings.DoNotForgetDescription.getString(),
                color = EventColor.YELLOW.toMarkColor(),
                onEventClick = {
                    viewModel.onTemplateClick(EventTemplate.DO_NOT_FORGET)
                },
                modifier = Modifier.weight(1f),
            )
            Spacer( modifier = Modifier.width(DesignSystem.spacing.medium))
            CustomEvent(
                emoji = TemplatesStrings.TrainingEmoji.getString(),
                title = TemplatesStrings.Training.getString(),
                description = TemplatesStrings.TrainingDescription.getString(),
                color = EventColor.GREEN.toMarkColor(),
                onEventClick = {
                    viewModel.onTemplateClick(EventTemplate.TRAINING)
                },
                modifier = Modifier.weight(1f),
            )
        }
        // Extra space below the last row so the cards do not sit on the panel's lower edge.
        Spacer( modifier = Modifier.height(DesignSystem.spacing.large))
    }
}
