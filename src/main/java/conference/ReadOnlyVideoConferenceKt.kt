/*
 * Draws a conference row with a join button and a copy button side by side, separated by 2 dp. The
 * join button shows a caller-supplied icon slot and a label, and the copy button shows only an
 * icon. Both callbacks are passed in by the caller, so this code only lays out and styles the
 * buttons. A trailing weighted spacer takes the leftover width, which keeps the two buttons packed
 * at the start of the row. A separate helper draws a painter at the standard icon size with no
 * accessibility description.
 */
package conference

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.strings.CalendarText
import app.strings.VeltevanSettingsStrings
import calendar.ui.core.getString
import app.design.compose.DesignSystem
import app.icons6.CopyOutlineMd
import ui.design.shapes.DsShapes

@Composable
fun readOnlyVideoConference(onJoinClick: () -> Unit, onCopyClick: () -> Unit, content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        buttonWithIconAndText(text = getString(CalendarText.CONFERENCE_JOIN, ), contentDescription = getString(VeltevanSettingsStrings.ConferenceJoinDescription, ), onClick = onJoinClick, icon = content)
        Spacer(modifier = Modifier.width(2.dp))
        iconButtonOnly(onClick = onCopyClick)
        // Modifier.weight comes from RowScope. Here it absorbs the remaining width instead of
        // letting the buttons stretch.
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
private fun buttonWithIconAndText(text: String, contentDescription: String, onClick: () -> Unit, icon: @Composable () -> Unit) {
    // Clipping comes before clickable, so the press ripple stays inside the leading shape. Padding
    // comes after clickable, so the padded area around the icon and text also responds to taps.
    Row(modifier = Modifier.height(DesignSystem.sizes.controlSize).clip(DsShapes.leadingButton).background(DesignSystem.colors.controlBackground, DsShapes.leadingButton).clickable(onClick = onClick).padding(horizontal = DesignSystem.spacing.horizontalPadding), verticalAlignment = Alignment.CenterVertically) {
        icon()
        Spacer(modifier = Modifier.width(DesignSystem.spacing.iconGap))
        // Accessibility services announce the description instead of the visible text
        Text(text = text, style = DesignSystem.typography.button, color = DesignSystem.colors.controlContent, modifier = Modifier.clearAndSetSemantics { this.contentDescription = contentDescription })
    }
}

@Composable
private fun iconButtonOnly(onClick: () -> Unit) {
    // The start corners use joinedCornerRadius and the end corners use cornerRadius, so the side
    // facing the join button can be shaped differently from the outer edge. IconButton supplies
    // the click handling, and the icon's description gives the button its accessible label.
    IconButton(onClick = onClick, modifier = Modifier.size(DesignSystem.sizes.controlSize).background(color = DesignSystem.colors.controlBackground, shape = RoundedCornerShape(topStart = DesignSystem.sizes.joinedCornerRadius, bottomStart = DesignSystem.sizes.joinedCornerRadius, topEnd = DesignSystem.sizes.cornerRadius, bottomEnd = DesignSystem.sizes.cornerRadius)), content = { Icon(DesignSystem.icons.CopyOutlineMd, getString(VeltevanSettingsStrings.ConferenceCopyDescription), Modifier.size(DesignSystem.opacity.iconSize)) })
}

@Composable
fun iconVeltevan(painter: Painter, modifier: Modifier = Modifier) {
    // A null contentDescription makes the image decorative, so accessibility services skip it.
    Image(painter = painter, contentDescription = null, modifier = modifier.size(DesignSystem.sizes.iconSize))
}
