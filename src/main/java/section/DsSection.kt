package section

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import ui.atoms.HeadingSize
import ui.atoms.renderHeading

/** A titled block of a form: its heading over its content. */
@Composable
fun DsSection(title: String, content: @Composable () -> Unit) {
    Column {
        renderHeading(title, size = HeadingSize.Xs)
        content()
    }
}
