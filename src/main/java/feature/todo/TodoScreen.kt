package feature.todo

import E.u0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import components.ErrorComponent
import theme.AppTheme
import todo.TodoState
import todo.TodoViewModel
import viewmodels.provideViewModel
import widgets.Loader
import widgets.TopBarIcon
import widgets.TopScaffold

@Composable
fun TodoScreen(
    onDismiss: () -> Unit
) {
    val viewModel = viewModel<TodoViewModel> {
        provideViewModel(TodoViewModel)
    }
    val state by viewModel.state.collectAsState()

    val modifier = u0_2.d(Modifier.fillMaxSize())
    Box(modifier = modifier) {
        // Rebinding to a local val lets the Error branch smart-cast and read state.error, which
        // the delegated property cannot.
        when (val state = state) {
            is TodoState.Loading -> Loader(
                modifier = Modifier.align(Alignment.Center),
                size = AppTheme.sizes.loader
            )
            is TodoState.Error -> {
                ErrorComponent(state.error)
                // Declared after ErrorComponent so the Box draws it on top, keeping the back
                // button reachable on the error screen.
                TopScaffold(
                    backIcon = TopBarIcon.Back,
                    onBackClick = onDismiss,
                    modifier = Modifier.padding(
                        start = AppTheme.paddings.screen,
                        top = AppTheme.paddings.screen
                    )
                )
            }
        }
    }
}
