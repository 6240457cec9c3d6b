package app.calendar.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.compose.DesignSystem
import app.icons.IconGroup
import app.icons6.SearchOutlineMd

/** The title of a schedule page's header (the day, or the year), kept to one line. */
@Composable
fun HeaderTitle(text: String) {
    Text(text, color = DesignSystem.colors.contentPrimary, fontSize = 20.sp, fontWeight = FontWeight.Medium, maxLines = 1)
}

/** Opens search; [hint] is what the button says to accessibility services. */
@Composable
fun SearchButton(hint: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(IconGroup.SearchOutlineMd, contentDescription = hint, tint = DesignSystem.colors.contentPrimary, modifier = Modifier.size(24.dp))
    }
}
