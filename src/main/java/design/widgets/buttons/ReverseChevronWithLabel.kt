package design.widgets.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.icons6.getChevronOffsetLeftOutlineMd

@Composable
internal fun ReverseChevronWithLabel(label: String) {
    // The icon and the label both use contentColor, so they always match in color.
    DesignSystem.instance.run {
        // The null contentDescription marks the chevron as decorative, so only the label text is
        // announced.
        Icon(
            getChevronOffsetLeftOutlineMd(getSpacing()),
            contentDescription = null,
            tint = getColor().contentColor()
        )
        // The spacer keeps a fixed gap between the chevron and the label.
        Spacer(Modifier.width(getOpacity().iconLabelGap()))
        Text(
            label,
            color = getColor().contentColor(),
            style = getTypography().labelStyle()
        )
    }
}
