/*
 * Builds a scrollable calendar settings screen from four stacked sections: a header, the calendar
 * layer lists, a to-do entry and help links. Each section is clipped to a top, middle or bottom
 * shape and placed on the secondary background, separated by a fixed gap. The screen reads flows
 * from LayersViewModel, while HeaderView reads its own SdkSettingsViewModel, and most taps become
 * navigateToRoute calls on the passed NavHostController. Three remembered flags, for the
 * add-calendar popup, the import sheet and the support sheet, decide which overlays are composed
 * after the Scaffold. The popup needs the layers section's layout coordinates, which are reported
 * upward and turned into an anchor by a LaunchedEffect.
 */
package sdk.calendar.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ui.atoms.DsEditMenu
import ui.atoms.DsListItem
import ui.atoms.TrailingSlot
import ui.atoms.Heading
import ui.atoms.BadgeContent
import ui.atoms.EndSlot
import ui.atoms.ListItems.ListItemData
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TintedPainter
import app.design.shapes.SettingsShapes
import app.design.compose.DesignSystem
import design.topbar.TopBar
import design.topbar.TopBarTokens
import app.di6.createLayersViewModel
import app.di6.createSdkSettingsViewModel
import app.icons6.CalendarAddOutlineMd
import app.icons6.ChatOutline
import app.icons6.FaqOutlineMd
import app.icons6.IconGroup
import app.icons6.InfoOutlineMd
import app.icons6.ListCheckOutline
import app.icons6.PlanetOutlineMd
import app.icons6.PlusOutlineSm
import app.icons6.UploadOutlineMd
import app.layers3.LayersViewModel
import app.localization.LocalizedString
import app.settings.compose.SettingsScreen
import app.strings.CalendarText
import app.strings.LayersText
import app.strings.NotificationsText
import app.strings.SdkSettingsStrings
import app.ui.navigateToRoute
import breaks.SdkSettingsViewModel
import breaksSettingsUi.ChangeBreaksBottomSheetParams
import calendar.importing.ImportCalendarSourceBottomSheet
import calendar.layer.LayerType
import calendar.layer.UserLayer
import calendar.layer.toCalendarLayer
import calendar.layers2.LayersWithHeader
import calendar.ui.core.getString
import dormetro.settings.support.SupportBottomSheet
import feature.settings.user.EventDefaultsSection
import feature.settings.user.UserSettingsScreens
import feature.settings.user.breaksLabel
import layers.navigation.EditLayerBottomSheetParams
import layers.navigation.LayersScreen

@Composable
fun SdkSettingsScreen(
    navController: NavHostController,
    onBackClick: () -> Unit,
) {
    // The factory lambda runs only when the owner has no LayersViewModel yet, so recomposition
    // keeps the same instance and its flows.
    val viewModel: LayersViewModel = viewModel { LayersViewModel.createLayersViewModel() }
    // The layerName value is what the header shows in its time zone row, and profileFlag becomes
    // the header's enabled flag.
    val title by viewModel.layerName.collectAsState()
    val enabled by viewModel.profileFlag.collectAsState()
    val layers by viewModel.layers.collectAsState()
    // When this is true, the add button opens the popup; when false, it goes straight to the
    // edit-layer sheet.
    val canAddCalendars by viewModel.config.collectAsState()
    // These flags are held with remember and not rememberSaveable, so they survive recomposition
    // but reset if the composition is recreated.
    var showAddPopup by remember { mutableStateOf(false) }
    var showImportSheet by remember { mutableStateOf(false) }
    var showSupportSheet by remember { mutableStateOf(false) }
    // Stays null until the effect below fills it, and AddCalendarPopup draws nothing while it is
    // null. It is not cleared on dismiss, so a later opening keeps the earlier anchor until the
    // effect replaces it.
    var popupAnchor by remember { mutableStateOf<TintedPainter?>(null) }
    // The layers list reports a fresh value on every global layout pass, and each new value
    // restarts the effect keyed on it.
    var layersCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Anchors the add-calendar popup to the layers section once that section is attached.
    LaunchedEffect(showAddPopup, layersCoordinates) {
        // The effect reruns whenever the popup flag or the coordinates change, and does nothing
        // while the popup is closed or before any coordinates have arrived.
        if (showAddPopup && layersCoordinates != null) {
            layersCoordinates?.let { coordinates ->
                if (coordinates.isAttached) {
                    // Coordinates that are no longer attached are skipped, so the previous anchor,
                    // or null, stays in place.
                    popupAnchor = TintedPainter(coordinates)
                }
            }
        }
    }
    // Scaffold padding is applied before the background, so the primary colour fills only the area
    // below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(TopBarTokens.Center.CenterBlock.CenterBlockNone, action = onBackClick)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(DesignSystem.colors.backgroundPrimary)
                .verticalScroll(rememberScrollState()),
        ) {
            // HeaderView fetches its own view model, so this screen passes it only values from
            // LayersViewModel and navigation callbacks.
            HeaderView(
                onSettingsClick = {
                    navController.navigateToRoute(SettingsScreen.Notifications.tag)
                },
                timezoneName = title,
                onTimezoneClick = {
                    navController.navigateToRoute(UserSettingsScreens.TimeZone.tag)
                },
                enabled = enabled,
                onBreaksClick = { params ->
                    navController.navigateToRoute(UserSettingsScreens.ChangeBreaksBottomSheet(params))
                },
                modifier = Modifier
                    .clip(SettingsShapes.top)
                    .background(DesignSystem.colors.backgroundSecondary),
            )
            Spacer(Modifier.height(DesignSystem.spacing.sectionGap))
            // Edits turn the UserLayer into a calendar layer for the edit sheet's params, and
            // toggles go straight to applyLayerToggle with the layer's Long value and the new
            // state.
            LayersView(
                layers = layers,
                enabled = canAddCalendars,
                onToggle = viewModel::applyLayerToggle,
                onEditClick = { layer ->
                    navController.navigateToRoute(
                        LayersScreen.EditLayerBottomSheetRoute(EditLayerBottomSheetParams(layer.toCalendarLayer()))
                    )
                },
                onAddClick = {
                    if (canAddCalendars) {
                        // Setting the flag both composes the popup block below and restarts the
                        // anchor effect. Until that effect sets an anchor, the popup renders
                        // nothing.
                        showAddPopup = true
                    } else {
                        // This is the same route the popup's create entry uses, with null params.
                        navController.navigateToRoute(
                            LayersScreen.EditLayerBottomSheetRoute(EditLayerBottomSheetParams(null))
                        )
                    }
                },
                onCoordinates = { coordinates ->
                    layersCoordinates = coordinates
                },
                modifier = Modifier
                    .clip(SettingsShapes.middle)
                    .background(DesignSystem.colors.backgroundSecondary),
            )
            Spacer(Modifier.height(DesignSystem.spacing.sectionGap))
            TodoSection(
                onClick = {
                    navController.navigateToRoute(Route.TodoRoute.route)
                },
                modifier = Modifier
                    .clip(SettingsShapes.middle)
                    .background(DesignSystem.colors.backgroundSecondary),
            )
            Spacer(Modifier.height(DesignSystem.spacing.sectionGap))
            // Support is handled locally by opening a sheet rather than navigating, and help is
            // delegated to openLayerHelp on the view model.
            HelpersView(
                onSupportClick = {
                    showSupportSheet = true
                },
                onHelpClick = viewModel::openLayerHelp,
                onAboutClick = {
                    navController.navigateToRoute(SettingsScreen.AboutApp.tag)
                },
                modifier = Modifier
                    .clip(SettingsShapes.bottom)
                    .background(DesignSystem.colors.backgroundSecondary),
            )
        }
    }
    // The overlays are composed after the Scaffold so that they draw over it, and each one closes
    // by clearing its own flag.
    if (showAddPopup) {
        // Both menu actions clear the popup flag first. Import then raises the import flag, so the
        // popup and import sheet are never shown together by this path.
        AddCalendarPopup(
            anchor = popupAnchor,
            onDismiss = {
                showAddPopup = false
            },
            onCreateCalendar = {
                showAddPopup = false
                navController.navigateToRoute(
                    LayersScreen.EditLayerBottomSheetRoute(EditLayerBottomSheetParams(null))
                )
            },
            onImportCalendar = {
                showAddPopup = false
                showImportSheet = true
            },
        )
    }
    // Choosing a source closes the sheet and then navigates to the import route, carrying the
    // chosen source.
    if (showImportSheet) {
        ImportCalendarSourceBottomSheet(
            onDismiss = {
                showImportSheet = false
            },
            onSourceSelected = { calendarSource ->
                showImportSheet = false
                navController.navigateToRoute(LayersScreen.ImportLayerBottomSheetRoute(calendarSource))
            },
        )
    }
    if (showSupportSheet) {
        SupportBottomSheet(
            onDismiss = {
                showSupportSheet = false
            },
        )
    }
}

/**
 * Shows a two-entry menu at the given anchor, with create first and import second, each with an
 * icon and no end slot.
 */
@Composable
private fun AddCalendarPopup(
    anchor: TintedPainter?,
    onDismiss: () -> Unit,
    onCreateCalendar: () -> Unit,
    onImportCalendar: () -> Unit,
) {
    // The caller's flag stays true while this returns early, so the menu appears on the
    // recomposition after the anchor is set.
    if (anchor == null) {
        return
    }
    DsEditMenu(
        listOf(
            ListItemData(
                getString(LayersText.CreateNewCalendarButton),
                onCreateCalendar,
                BadgeContent.Icon(IconGroup.CalendarAddOutlineMd),
                EndSlot.NoneSlot,
            ),
            ListItemData(
                getString(LayersText.ImportNewCalendarButton),
                onImportCalendar,
                BadgeContent.Icon(IconGroup.UploadOutlineMd),
                EndSlot.NoneSlot,
            ),
        ),
        anchor,
        onDismiss,
    )
}

@Composable
private fun HeaderView(
    onSettingsClick: () -> Unit,
    timezoneName: String,
    onTimezoneClick: () -> Unit,
    enabled: Boolean,
    onBreaksClick: (ChangeBreaksBottomSheetParams) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This view model comes from the same owner as the screen's one but is a separate type with
    // its own factory.
    val viewModel: SdkSettingsViewModel = viewModel { SdkSettingsViewModel.createSdkSettingsViewModel() }
    val settings by viewModel.editSettingsState.collectAsState()
    val isConfigEnabled by viewModel.configState.collectAsState()
    val showTemplates by viewModel.templatesState.collectAsState()
    // The defaults block shows if either flag is true. For example, enabled=false with
    // isConfigEnabled=true still shows it, and only both false hides it.
    val showEventDefaults = enabled || isConfigEnabled
    Column(modifier = modifier) {
        Heading(getString(SdkSettingsStrings.SettingsCalendarTitle))
        // The time zone row shows the passed name as secondary trailing text beside the chevron.
        DsListItem(
            label = LabelBase.Heading(getString(CalendarText.SETTINGS_TIMEZONE)),
            startSlot = StartSlot.Icon(rememberVectorPainter(IconGroup.PlanetOutlineMd)),
            endSlot = TrailingSlot.Chevron(),
            endContent = {
                Text(
                    timezoneName,
                    color = DesignSystem.colors.textSecondary,
                    style = DesignSystem.typography.body,
                )
            },
            onClick = onTimezoneClick,
        )
        // The notification settings (the graph's Notifications route).
        DsListItem(
            label = LabelBase.Heading(getString(NotificationsText.Notifications)),
            startSlot = StartSlot.None,
            endSlot = TrailingSlot.Chevron(),
            onClick = onSettingsClick,
        )
        // The divider is drawn only with the defaults block, so the header ends at the
        // notifications row when that block is hidden.
        if (showEventDefaults) {
            HorizontalDivider(
                Modifier.padding(
                    horizontal = DesignSystem.spacing.large,
                    vertical = DesignSystem.spacing.medium,
                ),
                DesignSystem.dimensions.dividerThickness,
                DesignSystem.colors.backgroundPrimary,
            )
            // The arguments are positional, so their order must match EventDefaultsSection's
            // signature. The breaks callback builds its params from settings.breaksSettings when
            // the row is tapped.
            EventDefaultsSection(
                settings.canParticipantsEdit,
                viewModel::enableForSelectedProfile,
                settings.doBreaksBetween,
                viewModel::disableForSelectedProfile,
                breaksLabel(settings.breaksSettings),
                { onBreaksClick(ChangeBreaksBottomSheetParams(settings.breaksSettings)) },
                enabled,
                isConfigEnabled,
                showTemplates,
                viewModel::setTemplatesEnabled,
            )
        }
    }
}

/**
 * Lists three navigation rows in a fixed order: support, help, about.
 */
@Composable
private fun HelpersView(
    onSupportClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAboutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This padding is added after the caller's clip and background, so the top spacing sits inside
    // the coloured card.
    Column(modifier = modifier.padding(top = DesignSystem.spacing.large)) {
        DsListItem(
            label = LabelBase.Heading(getString(CalendarText.SETTINGS_SUPPORT)),
            startSlot = StartSlot.Icon(rememberVectorPainter(IconGroup.InfoOutlineMd)),
            endSlot = TrailingSlot.Chevron(),
            onClick = onSupportClick,
        )
        DsListItem(
            label = LabelBase.Heading(getString(CalendarText.SETTINGS_HELP)),
            startSlot = StartSlot.Icon(rememberVectorPainter(IconGroup.ChatOutline)),
            endSlot = TrailingSlot.Chevron(),
            onClick = onHelpClick,
        )
        DsListItem(
            label = LabelBase.Heading(getString(LocalizedString.ABOUT_APP)),
            startSlot = StartSlot.Icon(rememberVectorPainter(IconGroup.FaqOutlineMd)),
            endSlot = TrailingSlot.Chevron(),
            onClick = onAboutClick,
        )
    }
}

/**
 * Splits the layers into three lists by type. Only the user list is always shown, even when empty,
 * and only it gets the add icon, the edit callback and the position reporting.
 */
@Composable
private fun LayersView(
    layers: List<UserLayer>,
    enabled: Boolean,
    onToggle: (Long, Boolean) -> Unit,
    onEditClick: (UserLayer) -> Unit,
    onAddClick: () -> Unit,
    onCoordinates: (LayoutCoordinates) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Layers whose type is none of the three appear in no list. For example, [USER a, HOLIDAY b]
    // shows a under the first header, no subscription block, then a divider and b under holidays.
    val userLayers = layers.filter { it.type == LayerType.USER }
    val subscriptionLayers = layers.filter { it.type == LayerType.SUBSCRIPTION }
    val holidayLayers = layers.filter { it.type == LayerType.HOLIDAY }
    Column(modifier = modifier.padding(vertical = DesignSystem.spacing.medium)) {
        LayersWithHeader(
            getString(SdkSettingsStrings.LayersMyFull),
            userLayers,
            onToggle,
            onEditClick,
            IconGroup.PlusOutlineSm,
            { onAddClick() },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                onCoordinates(coordinates)
            },
        )
        // Subscription and holiday blocks appear only when non-empty and receive only the toggle
        // callback, so their rows cannot be edited or added to from here.
        if (subscriptionLayers.isNotEmpty()) {
            HorizontalDivider(
                Modifier.padding(
                    horizontal = DesignSystem.spacing.large,
                    vertical = DesignSystem.spacing.medium,
                ),
                DesignSystem.dimensions.dividerThickness,
                DesignSystem.colors.backgroundPrimary,
            )
            LayersWithHeader(
                getString(CalendarText.LAYERS_SUBSCRIPTIONS),
                subscriptionLayers,
                onToggle,
            )
        }
        if (holidayLayers.isNotEmpty()) {
            HorizontalDivider(
                Modifier.padding(
                    horizontal = DesignSystem.spacing.large,
                    vertical = DesignSystem.spacing.medium,
                ),
                DesignSystem.dimensions.dividerThickness,
                DesignSystem.colors.backgroundPrimary,
            )
            LayersWithHeader(
                getString(CalendarText.LAYERS_HOLIDAYS),
                holidayLayers,
                onToggle,
            )
        }
    }
}

/**
 * A single row that opens the to-do route, with vertical padding added inside the caller's clipped
 * background.
 */
@Composable
private fun TodoSection(onClick: () -> Unit, modifier: Modifier = Modifier) {
    DsListItem(
        label = LabelBase.Heading(getString(SdkSettingsStrings.TodoList)),
        startSlot = StartSlot.Icon(rememberVectorPainter(IconGroup.ListCheckOutline)),
        modifier = modifier.padding(vertical = DesignSystem.spacing.medium),
        endSlot = TrailingSlot.Chevron(),
        onClick = onClick,
    )
}
