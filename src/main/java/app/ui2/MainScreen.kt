/*
 * Builds the main screen: a Scaffold whose bottom bar lists the tabs the CalendarTabViewModel
 * reports, over a NavHost with a calendar destination and a settings destination. MainScreen gets
 * one CalendarTabViewModel and passes it through mainScaffold to the bar and the nav graph, so
 * every item and destination reads the same instance. A tap on a bar item goes to onTabSelected,
 * which either asks the view model to refresh (if the tab was already selected) or navigates,
 * replacing the back stack with the chosen route. The bar also stores the layout coordinates of
 * the avatar and of itself, and uses both to place a tooltip above the avatar.
 */
package app.ui2

import api.query.PassportAccount
import analytics.track
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import avatar2.rememberAvatarImagePainter
import app.calendar.screen.AppCalendarScreen
import ui.atoms.AvatarSize
import ui.atoms.AvatarState
import ui.atoms.Background
import ui.atoms.DsAvatar
import ui.atoms.DsTooltip
import ui.atoms.LayoutAnchor
import ui.atoms.TooltipPosition
import ui.atoms.rememberDsTooltipState
import calendar.pending.CalendarViewModel.CalendarSourceType
import app.design.compose.DesignSystem
import app.di3.createScreenComponent
import events.SettingsTabOpened
import calendar.ui.core.getString as localizedString
import settings.SettingsScreen
import app.strings.CalendarText
import app.strings.TemplatesStrings
import app.strings.UserSettingsStrings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import app.calendar.tab.CalendarTabViewModel

/**
 * The selected flag is the state before the tap, so a tap on the tab already shown counts as a
 * reselect, not a navigation.
 */
private fun onTabSelected(
    tab: AppTab,
    selected: Boolean,
    calendarTabViewModel: CalendarTabViewModel,
    navController: NavHostController
) {
    // Reselecting Calendar only notifies the view model and never navigates; tapping Calendar
    // while Settings is shown falls through to the navigate call.
    if (tab.route() == AppTab.CalendarTab.route() && selected) {
        calendarTabViewModel.onTabRefreshed()
        return
    }
    // For the user tab, a reselect triggers a refresh in the view model and returns before
    // analytics; a first selection is tracked and then navigates like any other tab.
    if (tab.route() == AppTab.UserTab.route()) {
        if (selected) {
            calendarTabViewModel.triggerTabRefresh()
            return
        }
        // Открытие вкладки настроек отправляется в аналитику
        track(SettingsTabOpened).send()
    }
    navController.navigate(tab.route()) {
        // Popping up to and including the graph leaves only the chosen tab on the back
        // stack. launchSingleTop stops a second copy of that tab being pushed.
        popUpTo(navController.graph.id) {
            inclusive = true
        }
        launchSingleTop = true
        // restoreState lets the navigation library bring back state saved earlier for this route,
        // when there is any.
        restoreState = true
    }
}

/**
 * Draws one bar item's icon: the user tab gets an avatar, every other tab a tinted icon. The
 * avatar writes its coordinates into avatarCoordinates after each layout pass, which
 * bottomNavigationBar reads to anchor its tooltip.
 */
@Composable
private fun bottomNavItemContent(
    tab: AppTab,
    selected: Boolean,
    profileState: PassportAccount?,
    calendarTabViewModel: CalendarTabViewModel,
    avatarCoordinates: MutableState<LayoutCoordinates?>
) {
    val iconSize = DesignSystem.sizes.iconSize
    // Для аватара
    if (tab.route() == AppTab.UserTab.route()) {
        // The Plus fill needs both selection and hasPlus; a null profile counts as no Plus, so it
        // gets the spectrum fill when selected.
        val background: Background = if (selected) {
            // Если выбран и есть Plus - заливка Plus
            val hasPlus = profileState?.hasPlus == true
            if (hasPlus) {
                Background.Fill.YaPlusFill

            } else {
                // Иначе spectrumFillAlpha30
                Background.Fill.SolidFill(DesignSystem.colors.spectrumFillAlpha30)
            }
        } else {
            // Если не выбран - фон по умолчанию
            Background.Default
        }
        // profileName is a separate flow from the profile; while it is null no painter is
        // remembered and the avatar uses initials.
        val profileName by calendarTabViewModel.profileName.collectAsState()
        val imagePainter = profileName?.let { profileName ->
            profileName.rememberAvatarImagePainter()
        }
        // A painter gives an image avatar; without one the avatar shows a name and uid.
        val avatarState = imagePainter?.let {
            AvatarState.Image(it)
        } ?: run {
            // With no profile the initials become "AA" and uid is null.
            val initials = profileState?.initials ?: "AA"
            AvatarState.OnlyName(
                name = initials,
                uid = profileState?.uid  // Используем uid, если доступен
            )
        }

        // Используем DsAvatar для отрисовки
        DsAvatar(
            state = avatarState,
            background = background,
            size = AvatarSize.M16,
            contentDescription = getContentDescription(tab),
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    avatarCoordinates.value = coordinates
                }
        )
    } else {
        // Стандартная иконка для остальных вкладок
        Icon(
            painter = tab.icon(),
            contentDescription = getContentDescription(tab),
            modifier = Modifier.size(iconSize),
            tint = if (selected) {
                // A selected tab is tinted textPrimary, an unselected one textSecondary.
                DesignSystem.colors.textPrimary
            } else {
                DesignSystem.colors.textSecondary
            }
        )
    }
}

/**
 * The one modifier built here is shared by every destination in the graph.
 */
@Composable
private fun mainContent(
    navController: NavHostController,
    calendarTabViewModel: CalendarTabViewModel,
    paddingValues: PaddingValues
) {
    // The Scaffold's bottom padding keeps content above the bar; consuming the same inset stops
    // descendants that apply window insets from adding that space again.
    val modifier = Modifier
        .padding(bottom = paddingValues.calculateBottomPadding())
        .consumeWindowInsets(PaddingValues(bottom = paddingValues.calculateBottomPadding()))
    // The start route is the Calendar route, so the Calendar tab is shown first.
    NavHost(
        navController = navController,
        startDestination = AppTab.CalendarTab.route(),
        builder = {
            buildNavGraph(calendarTabViewModel, modifier)
        }
    )
}

/**
 * Registers one destination per tab route; both receive the same view model and modifier.
 */
private fun NavGraphBuilder.buildNavGraph(
    calendarTabViewModel: CalendarTabViewModel,
    modifier: Modifier
) {
    composable(
        route = AppTab.CalendarTab.route(),
        enterTransition = { calendarEnterTransition() },
        exitTransition = { calendarExitTransition() },
        content = {
            calendarContent(
                calendarTabViewModel = calendarTabViewModel,
                modifier = modifier
            )
        }
    )
    composable(
        route = AppTab.UserTab.route(),
        enterTransition = { settingsEnterTransition() },
        exitTransition = { settingsExitTransition() },
        content = {
            settingsContent(
                calendarTabViewModel = calendarTabViewModel,
                modifier = modifier,
            )
        }
    )
}

/**
 * Calendar enters and leaves with no animation.
 */
private fun calendarEnterTransition(): EnterTransition = EnterTransition.None

private fun calendarExitTransition(): ExitTransition = ExitTransition.None

@Composable
private fun calendarContent(
    calendarTabViewModel: CalendarTabViewModel,
    modifier: Modifier
) {
    // Only the calendar destination adds status bar padding; settings gets the shared modifier
    // unchanged.
    AppCalendarScreen(
        calendarTabViewModel.refreshEvents,
        modifier.statusBarsPadding()
    )
}

/**
 * Settings also enters and leaves with no animation.
 */
private fun settingsEnterTransition(): EnterTransition = EnterTransition.None

private fun settingsExitTransition(): ExitTransition = ExitTransition.None

@Composable
private fun settingsContent(
    calendarTabViewModel: CalendarTabViewModel,
    modifier: Modifier
) {
    // The settings screen is driven by the component the view model exposes.
    SettingsScreen(
        calendarTabViewModel.settingsComponent,
        modifier
    )
}

@Composable
fun MainScreen(navHostController: NavHostController) {
    // viewModel with a factory lambda creates the instance once per ViewModelStoreOwner and
    // returns that same instance on later recompositions; the lambda runs only when none exists
    // yet.
    val calendarTabViewModel = viewModel { CalendarTabViewModel.createScreenComponent() }

    mainScaffold(
        navController = navHostController,
        calendarTabViewModel = calendarTabViewModel
    )
}

@Composable
private fun getContentDescription(tab: AppTab): String {
    // This when has no else branch, so every AppTab value needs a label here and the compiler
    // flags a missing one.
    return when (tab) {
        AppTab.CalendarTab -> localizedString(CalendarText.LAYERS_CALENDAR)
        AppTab.UserTab -> localizedString(UserSettingsStrings.Settings)
    }
}

fun CalendarSourceType.toTab(): AppTab {
    // Exhaustive like getContentDescription: a new CalendarSourceType value needs a matching tab
    // here.
    return when (this) {
        CalendarSourceType.Calendar -> AppTab.CalendarTab
        CalendarSourceType.User -> AppTab.UserTab
    }
}

@Composable
private fun mainScaffold(
    navController: NavHostController,
    calendarTabViewModel: CalendarTabViewModel
) {
    // navigationBarsPadding keeps the whole Scaffold above the system navigation bar; the Scaffold
    // then hands the bar's height to the content as paddingValues.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        bottomBar = {
            bottomNavigationBar(
                calendarTabViewModel = calendarTabViewModel,
                navController = navController,
            )
        }
    ) { paddingValues ->
        mainContent(
            navController = navController,
            calendarTabViewModel = calendarTabViewModel,
            paddingValues = paddingValues
        )
    }
}

@Composable
private fun bottomNavigationBar(
    calendarTabViewModel: CalendarTabViewModel,
    navController: NavHostController,
) {
    // Read as state, so the bar recomposes and the selection moves after each navigation; it is
    // null before any destination exists, and then no item is selected.
    val currentDestination = navController.currentBackStackEntryAsState().value?.destination
    // Both holders start null and are filled by onGloballyPositioned callbacks; remember keeps
    // them across recompositions.
    val avatarCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val bottomBarCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val showAnimatedTooltip = rememberDsTooltipState(false)

    // The tooltip listener runs only while the view model is not enabled: each emission of
    // tabRefreshEvents sets the tooltip visible. LaunchedEffect(Unit) starts collecting once and
    // is cancelled when this branch leaves composition.
    if (!calendarTabViewModel.enabled) {
        LaunchedEffect(Unit) {
            calendarTabViewModel.tabRefreshEvents.collect {
                showAnimatedTooltip.visible = true
            }
        }
    }

    BottomNavigation(
        modifier = Modifier.onGloballyPositioned { bottomBarCoordinates.value = it },
        backgroundColor = MaterialTheme.colorScheme.background,
        content = {
            val profileState = calendarTabViewModel.profile.collectAsState().value
            val tabs = calendarTabViewModel.tabs.map { it.toTab() }
            tabs.forEach { tab ->
                val selected = currentDestination?.hierarchy?.any { it.route == tab.route() } == true
                // Items follow the order of calendarTabViewModel.tabs; an item is selected when
                // the current destination or any of its parent graphs has that tab's route.
                BottomNavigationItem(
                    icon = {
                        bottomNavItemContent(
                            tab = tab,
                            selected = selected,
                            calendarTabViewModel = calendarTabViewModel,
                            profileState = profileState,
                            avatarCoordinates = avatarCoordinates
                        )
                    },
                    selected = selected,
                    onClick = {
                        onTabSelected(
                            tab,
                            selected,
                            calendarTabViewModel, navController
                        )
                    }
                )
            }
        }
    )

    if (showAnimatedTooltip.visible) {
        // The offset is negative, which lifts the anchor by the medium spacing; a 16dp spacing at
        // density 2.0 gives -32 px.
        val offsetY = -with(LocalDensity.current) { DesignSystem.spacing.medium.toPx() }.toInt()
        // Until both the avatar and the bar have been laid out, nothing is drawn, though visible
        // stays true.
        avatarCoordinates.value?.let { avatar ->
            bottomBarCoordinates.value?.let { bottomBar ->
                // Подсказка привязана к аватару и смещена к левому краю панели
                val offsetX = (bottomBar.boundsInRoot().left - avatar.boundsInRoot().left).toInt()
                // With the bar's left edge at 0 and the avatar's at 300 px, offsetX is -300. After
                // 5000 ms, or on close or dismiss, visible goes back to false, so the next refresh
                // event can show the tooltip again.
                DsTooltip(
                    title = localizedString(TemplatesStrings.CloseTemplatesToast),
                    position = TooltipPosition.Top,
                    anchor = LayoutAnchor(avatarCoordinates.value, Offset(offsetX.toFloat(), offsetY.toFloat())),
                    state = showAnimatedTooltip,
                    durationMillis = 5000L,
                    onClose = {
                        showAnimatedTooltip.visible = false
                    },
                    onDismissRequest = {
                        showAnimatedTooltip.visible = false
                    }
                )
            }
        }
    }
}
