package ds.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ui.atoms.ButtonStyle

object DsSnackbar {

    /**
     * Visibility lives in a MutableState so composables reading it recompose. show and hide only
     * set the flag, so repeated calls have no further effect.
     */
    class SnackbarState(val isVisible: MutableState<Boolean> = mutableStateOf(false)) {

        fun show() {
            isVisible.value = true
        }

        fun hide() {
            isVisible.value = false
        }

    }

    data class Icon(val painter: Painter, val tint: Color?)


    abstract class DsSnackbarScope

    data class Button(val title: String, val onClick: () -> Unit, val variant: ButtonStyle)


    @Composable
    fun Icon(image: ImageVector, tint: Color? = null): Icon {
        return Icon(
            painter = rememberVectorPainter(image),
            tint = tint
        )
    }
}
