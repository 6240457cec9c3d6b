/*
 * Groups the snackbar's visibility state holder with small data holders for its icon and button.
 */
package ds.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ui.atoms.ButtonStyle

object DsSnackbarParts {

    /**
     * Visibility lives in a Compose MutableState, so composables that read visibleState.value
     * recompose when show or hide is called.
     */
    class DsSnackbarState(val visibleState: MutableState<Boolean> = mutableStateOf(false)) {

        fun show() {
            visibleState.value = true
        }

        fun hide() {
            visibleState.value = false
        }

    }

    data class IconData(val painter: Painter, val tint: Color?)


    abstract class DsSnackbarScope

    data class ButtonData(val title: String, val onClick: () -> Unit, val variant: ButtonStyle)


    /**
     * Must run during composition, because the vector painter is remembered there and reused while
     * the same image is passed.
     */
    @Composable
    fun icon(image: ImageVector, tint: Color? = null): IconData {
        return IconData(
            painter = rememberVectorPainter(image),
            tint = tint
        )
    }
}
