/*
 * Renders the sign-out button inside the profile list. The button is enabled while the button flow
 * has entries, and a click calls AccountViewModel.confirmAccount through SignOutReference.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.compose.signOutButton

@Composable
internal fun SignOutButtonContent(
    viewModel: AccountViewModel,
    buttonState: State<List<Any?>>
) {
    // Keying remember on viewModel gives signOutButton the same callback instance across
    // recompositions until the view model changes.
    val onSignOutClicked = remember(viewModel) { SignOutReference(viewModel) }

    signOutButton(
        isEnabled = getSignOutButtons(state = buttonState).isNotEmpty(),
        onSignOutClicked = onSignOutClicked
    )
}
