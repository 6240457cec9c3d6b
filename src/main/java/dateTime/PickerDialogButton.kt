package dateTime

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.compose.DesignSystem

/** A picker dialog's text button (confirm or dismiss), its label drawn in [containerColor]. */
@Composable
fun pickerDialogButton(text: String, containerColor: Color, onClick: () -> Unit) {
    TextButton(onClick = onClick, colors = ButtonDefaults.textButtonColors(contentColor = containerColor)) {
        Text(text = text, style = DesignSystem.typography.button)
    }
}
