package feature.todo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di6.createCalendarPresenter
import app.webview.TodoWebView
import design.topbar.TopBar
import design.topbar.TopBarTokens
import theme.AppTheme
import todo.TodoState
import todo.TodoViewModel
import ui.atoms.Spinner as Loader

@Composable
fun TodoScreen(
    onDismiss: () -> Unit
) {
    val viewModel = viewModel<TodoViewModel> {
        TodoViewModel.createCalendarPresenter()
    }
    val state by viewModel.state.collectAsState()

    val modifier = Modifier.fillMaxSize().statusBarsPadding()
    Box(modifier = modifier) {
        // Rebinding to a local val lets the Ui branch smart-cast and read state.params, which
        // the delegated property cannot.
        when (val state = state) {
            is TodoState.Loading -> Loader(
                modifier = Modifier.align(Alignment.Center),
                size = AppTheme.sizes.loader
            )
            is TodoState.Ui -> {
                TodoWebView(state.params)
                // Declared after the web view so the Box draws it on top, keeping the back
                // button reachable over the page.
                TopBar(
                    TopBarTokens.Center.CenterBlock.CenterBlockNone,
                    action = onDismiss,
                    modifier = Modifier.padding(
                        start = AppTheme.paddings.screen,
                        top = AppTheme.paddings.screen
                    )
                )
            }
        }
    }
}
