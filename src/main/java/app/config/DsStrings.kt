/*
 * Composable accessors for localized UI strings in the app's resources. Each one resolves a single
 * string through stringResource in the current composition. The parameterized accessors pass their
 * arguments on as format arguments, in the order they are declared.
 */
package app.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yandex.calendar.app.R

object DsStrings {

    /**
     * stringResource reads resources from the current composition, so every accessor here must be
     * called from composable code.
     */
    @Composable
    fun addAccountDescription() = stringResource(R.string.add_account_description)

    @Composable
    fun atomsAboutAppVersion(version: String) = stringResource(R.string.atoms_about_app_version, version)

    @Composable
    fun atomsBackButton() = stringResource(R.string.atoms_back_button)

    @Composable
    fun atomsCarouselPageLabel() = stringResource(R.string.atoms_carousel_page_label)

    @Composable
    fun atomsCarouselSliderLabel() = stringResource(R.string.atoms_carousel_slider_label)

    @Composable
    fun atomsCloseButton() = stringResource(R.string.atoms_close_button)

    @Composable
    fun atomsDatePickerTimeTitle() = stringResource(R.string.atoms_date_picker_time_title)

    /**
     * count is only a format argument: stringResource is used rather than pluralStringResource, so
     * the wording does not change with plural form.
     */
    @Composable
    fun atomsGroupMoreTitle(count: Int) = stringResource(R.string.atoms_group_more_title, count)

    @Composable
    fun atomsInput() = stringResource(R.string.atoms_input)

    /**
     * Arguments reach the format string in order, value first and then limit, for example 12 and
     * 100.
     */
    @Composable
    fun atomsInputLimitation(value: Int, limit: Int) =
        stringResource(R.string.atoms_input_limitation, value, limit)

    @Composable
    fun atomsNewNotificationsLabel(count: Int) =
        stringResource(R.string.atoms_new_notifications_label, count)

    /**
     * Passed in order: index first, then total.
     */
    @Composable
    fun atomsNthOfLabel(index: Int, total: Int) =
        stringResource(R.string.atoms_nth_of_label, index, total)

    @Composable
    fun atomsSaveButton() = stringResource(R.string.atoms_save_button)

    @Composable
    fun atomsSearch() = stringResource(R.string.atoms_search)

    @Composable
    fun atomsSearchClear() = stringResource(R.string.atoms_search_clear)

    @Composable
    fun atomsStateError() = stringResource(R.string.atoms_state_error)

    @Composable
    fun atomsStateDefault() = stringResource(R.string.atoms_state_default)

    /**
     * accountName fills the string's single format argument; selectAccountDescription below works
     * the same way.
     */
    @Composable
    fun currentAccountDescription(accountName: String) =
        stringResource(R.string.current_account_description, accountName)

    @Composable
    fun selectAccountDescription(accountName: String) =
        stringResource(R.string.select_account_description, accountName)
}
