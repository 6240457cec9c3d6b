package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Конфиг для управления состоянием компонента.
 *
 * @param enabled состояние включения компонента.
 * @param label название компонента.
 * @param icon иконка в виде [Painter].
 * @param content кастомный контент для конфигурации.
 */
class DsFieldConfig(
    val enabled: Boolean,
    val label: String? = null,
    val icon: Painter? = null,
    val content: (@Composable (Modifier) -> Unit)? = null,
)
