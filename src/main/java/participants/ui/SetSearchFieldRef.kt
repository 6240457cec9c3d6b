/*
 * Function object passing each search query string to the view model's setSearchQuery.
 */
package participants.ui

import app.participants.ParticipantsViewModel

class SetSearchFieldRef(
    private val viewModel: ParticipantsViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.setSearchQuery(query)
    }
}
