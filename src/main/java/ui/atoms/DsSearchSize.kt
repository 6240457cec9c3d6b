package ui.atoms

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.icons6.SearchOutlineMd

/** Sizes of the search field: its height, corner radius, leading icon and the icon's start padding. */
enum class DsSearchSize(val height: Dp, val cornerRadius: Dp, val iconPadding: Dp) {
    Lg(height = 44.dp, cornerRadius = 12.dp, iconPadding = 12.dp),
    Md(height = 36.dp, cornerRadius = 10.dp, iconPadding = 8.dp);

    val icon: ImageVector get() = DesignSystem.icons.SearchOutlineMd
}

/** The name the screens use for the search field sizes. */
typealias SearchSize = DsSearchSize
