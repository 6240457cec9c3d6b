package settings.timezone

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.atoms.DsRadio as RadioButton
import ui.atoms.DsSearch as SearchField
import ui.atoms.DsSearchSize as SearchFieldSize
import app.design.compose.DesignSystem
import app.icons6.IconGroup
import app.icons6.PlanetOutlineMd
import keys.SelectionKey
import calendar.ui.core.getString as localizedString
import app.di6.createNotesPresenter
import services.serviceFor
import app.strings.CalendarText
import app.timezone.ui.TimezoneSelectionViewModel
import app.timezone.ui.TimezoneUIDescription as TimezoneUiDescription
import app.timezone.ui.TimezoneUiState
import design.topbar.TopBar
import design.topbar.TopBarTokens

/**
 * A screen that displays a searchable time zone selection list.
 *
 * It uses the [TimezoneSelectionViewModel] for the list state and the search text,
 * and provides a top bar and list UI to allow the user to search and select a timezone.
 * Selecting a timezone saves it through the view model and closes the screen.
 *
 * @param onDismiss A callback function that is invoked when the user closes the
 * screen from the top bar or selects a new timezone.
 */
@Composable
fun SelectionScreen(onDismiss: () -> Unit) {
    fun close() {
        onDismiss()
    }

    // This throws IllegalStateException if no store owner is provided. The initializer runs only
    // when the owner has no stored instance, so recompositions reuse the same view model.
    val selectionViewModel = viewModel<TimezoneSelectionViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        initializer = {
            TimezoneSelectionViewModel.createNotesPresenter()
        }
    )

    Scaffold(
        topBar = {
            TopBar(
                TopBarTokens.Center.CenterBlock.CenterBlockValue(localizedString(CalendarText.SETTINGS_TIMEZONE)),
                action = ::close
            )
        }
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            when (val state = selectionViewModel.filteredTimezones.collectAsState().value) {
                TimezoneUiState.Loading -> CircularProgressIndicator()

                is TimezoneUiState.Success -> {
                    // The selection is saved before dismissing, so the save call is issued even
                    // though the screen closes right away.
                    TimeZoneListInternal(
                        onSearchFieldChange = selectionViewModel::setSearchQuery,
                        timeZoneList = state.descriptions,
                        onClick = {
                            selectionViewModel.saveTimezone(it)
                            close()
                        }
                    )
                }
            }
        }
    }
}


/**
 * Renders a single row in the time zone list.
 *
 * This composable displays an icon, the time zone name and description,
 * and includes a RadioButton to indicate selection.
 *
 * @param item The [TimezoneUiDescription] data to display for this item.
 * @param onSelect Callback invoked with the time zone of the [item] when its RadioButton is clicked.
 * @param modifier Optional [Modifier] for this composable.
 */
@Composable
private fun TimeZoneItem(
    item: TimezoneUiDescription,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // Decorative icon with no content description; the name text carries the meaning.
        Icon(
            imageVector = IconGroup.PlanetOutlineMd,
            contentDescription = null,
            modifier = Modifier.size(DesignSystem.sizes.iconSize)
        )
        Spacer(Modifier.width(DesignSystem.spacing.iconGap))
        Column(
            Modifier.weight(1f)
        ) {
            Text(item.name, color = DesignSystem.colors.textPrimary, style = DesignSystem.typography.primary)
            Text(item.description, color = DesignSystem.colors.textSecondary, style = DesignSystem.typography.secondary)
        }
        // Only the radio button reports a selection; tapping elsewhere on the row does nothing.
        RadioButton(item.isSelected, { onSelect(item.tz) }, Modifier.align(Alignment.CenterVertically))
    }
}

/**
 * Renders the list of available time zones with a search bar.
 *
 * Displays the items of [timeZoneList], each as a [TimeZoneItem].
 * Includes a search field at the top for users to filter the list.
 * The current selection is scrolled into view on initial load.
 *
 * @param onSearchFieldChange Callback invoked when the search query changes.
 * @param timeZoneList The full list of [TimezoneUiDescription] items to display.
 * @param onClick Callback invoked with the time zone of the selected item.
 */
@Composable
fun TimeZoneListInternal(
    onSearchFieldChange: (String) -> Unit,
    timeZoneList: List<TimezoneUiDescription>,
    onClick: (String) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // This is -1 when the list is empty or nothing is flagged as selected. If several items are
    // flagged, the first one wins.
    val selected = timeZoneList.indexOfFirst { it.isSelected }
    // This query lives only while the list is composed. A switch back to Loading removes the list,
    // so the field then restarts empty.
    val searchText = remember { mutableStateOf("") }
    // Keyed on Unit, so this runs once each time the list enters composition. The index captured
    // at that first pass is used, so later list changes from search filtering never trigger a
    // re-scroll. The service call always runs before any scroll.
    LaunchedEffect(Unit) {
        serviceFor(SelectionKey).execute()
        if (selected != -1) {
            lazyListState.animateScrollToItem(selected)
        }
    }
    Column {
        // The local state is updated before the view model is notified, so the field shows each
        // keystroke even before a filtered list arrives.
        SearchField(
            value = searchText.value,
            placeholder = localizedString(CalendarText.SETTINGS_TIMEZONE),
            size = SearchFieldSize.Lg,
            onValueChanged = {
                searchText.value = it
                onSearchFieldChange(it)
            },
            modifier = Modifier.padding(
                vertical = DesignSystem.spacing.regular,
                horizontal = DesignSystem.spacing.compact
            )
        )
        LazyColumn(
            Modifier.fillMaxSize().padding(horizontal = DesignSystem.spacing.regular),
            state = lazyListState
        ) {
            // No key is given, so items are identified by their position.
            items(
                items = timeZoneList,
                itemContent = {
                    TimeZoneItem(
                        item = it,
                        onSelect = onClick,
                        modifier = Modifier.padding(
                            horizontal = DesignSystem.spacing.regular,
                            vertical = DesignSystem.spacing.compact
                        )
                    )
                }
            )
        }
    }
}
