package app.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The sheets' navigation bar under the lower-case name the sheets call it by. */
@Composable
fun modalNavigationBar(
    hasCloseButton: Boolean,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    closeBehavior: CloseBehavior? = null,
    backgroundContent: (@Composable () -> Unit)? = null,
) = ModalNavigationBar(
    hasCloseButton = hasCloseButton,
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    closeBehavior = closeBehavior,
    backgroundContent = backgroundContent,
)
