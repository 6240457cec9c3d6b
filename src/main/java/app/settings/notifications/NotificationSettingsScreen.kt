/*
 * Builds the notification settings screen: an in-app push header with optional per-event toggles,
 * followed by a tappable list of calendar layers. The screen reads layers and notification
 * settings from a retained view model and keeps its own local remote-notification permission
 * state. That state is refreshed asynchronously in the composition's coroutine scope on first
 * composition, on each resume, and after a failed permission request. The permission state and the
 * sync flag decide together whether the push toggle is selected or disabled, whether the options
 * are visible, and whether a link to the phone settings appears.
 */
package app.settings.notifications

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import calendar.layer.UserLayer
import calendar.layer.toCalendarLayer
import calendar.ui.core.getString
import app.attachment.runGuarded
import app.strings.NotificationsText
import app.ui.navigateToRoute
import calendar.colors.toEventColor
import app.di6.createLayerListPresenter
import app.di5.ServiceLocator
import app.design.compose.DesignSystem
import app.icons6.getCircleSolidMd
import app.layer.LayerSettingsViewModel
import app.layer.NotificationSettings
import app.onboarding2.SlideViewTracker
import app.di2.getEventTracker
import app.permission.PermissionManager
import app.permission.Permission
import app.permission.PermissionState
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import design.listitem.action.Label
import design.topbar.TopBar
import design.topbar.TopBarTokens
import ui.atoms.DsListItem
import ui.atoms.Heading
import ui.atoms.HeadingSize
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Entry composable that owns the view model, the permission state and the coroutine scope, and
 * passes derived flags and callbacks down to the stateless sections below.
 */
@Composable
fun NotificationSettingsScreen(
    navController: NavController,
    onBackClick: () -> Unit,
) {
    // The factory lambda only runs when no view model is stored yet for this owner, so the same
    // instance survives recompositions.
    val viewModel: LayerSettingsViewModel = viewModel { LayerSettingsViewModel.createLayerListPresenter() }
    val layers by viewModel.layers.collectAsState()
    // Reading the state's value here still subscribes this composable, so a change to the settings
    // recomposes the screen.
    val syncState = viewModel.syncState.collectAsState().value

    val permissionManager = ServiceLocator.eventsRepository
    // Jobs launched from this scope are cancelled when the screen leaves the composition,
    // including the permission checks and toggle actions.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // Starts as NotDetermined, so until the first check completes the screen is neither granted
    // nor denied: the push toggle is enabled but unselected.
    val permissionState = remember { mutableStateOf(PermissionState.NotDetermined) }

    // Check notification status whenever the permission manager changes
    LaunchedEffect(permissionManager) {
        // The check is launched in the remembered scope, so this effect only starts it and returns
        // at once.
        refreshRemoteNotificationStatus(scope, permissionState, permissionManager)
    }

    // Re-check when the screen is resumed
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // Keyed on the lifecycle state, so the effect restarts on every transition. Only the move into
    // RESUMED triggers a check, which picks up a permission changed while the screen was in the
    // background. On first display this check can run alongside the one above, and whichever
    // finishes last writes the state.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            refreshRemoteNotificationStatus(scope, permissionState, permissionManager)
        }
    }

    // Only an explicit Granted counts; NotDetermined is treated as not granted.
    val granted = permissionState.value == PermissionState.Granted
    // Both conditions are needed. For example, isPushOn true with state Denied gives false, so the
    // toggle shows off and the options stay hidden.
    val showHeader = syncState.isPushOn && granted

    Scaffold(
        modifier =
            Modifier
                .fillMaxSize(),
        topBar = {
            TopBar(TopBarTokens.Center.CenterBlock.CenterBlockNone, action = onBackClick)
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .background(DesignSystem.colors.background)
                    .verticalScroll(rememberScrollState()),
        ) {
            // NotDetermined and Granted both count as not denied, which keeps the toggle usable
            // before the first check returns.
            val isDenied =
                listOf(PermissionState.DeniedAlways, PermissionState.Denied).contains(permissionState.value)
            HeaderView(
                syncState = syncState,
                viewModel = viewModel,
                showHeader = showHeader,
                isDenied = isDenied,
                modifier =
                    Modifier
                        .clip(
                            RoundedCornerShape(
                                bottomStart = DesignSystem.cornerRadius.large,
                                bottomEnd = DesignSystem.cornerRadius.large,
                            ),
                        )
                        .background(DesignSystem.colors.surface)
                        .padding(bottom = DesignSystem.spacing.md)
                        .padding(paddingValues),
                onSettingsLinkClick = {
                    scope.launch {
                        // Launched in the screen scope, so it is cancelled if the user leaves the
                        // screen first. It is passed the permission manager, the remote
                        // notification permission and the view model's access callback.
                        runGuarded(
                            permissionManager,
                            Permission.REMOTE_NOTIFICATION,
                            viewModel::onAccessNotification,
                        )
                    }
                },
                onInAppPushChange = {
                    scope.launch {
                        // granted is captured from the last recomposition, so the lambda acts on
                        // the permission state as it stood when the screen was last drawn.
                        if (granted) {
                            viewModel.toggleBackgroundSync()
                        } else {
                            // Any exception from the request or the follow-up calls skips the
                            // remaining steps and goes to onFailure. The success path leaves
                            // permissionState unchanged until the next refresh, such as on resume.
                            runCatching {
                                permissionManager.requestPermission(Permission.REMOTE_NOTIFICATION)
                                viewModel.onAccessNotification()
                                // Reached only when the request and onAccessNotification both
                                // return without throwing.
                                SlideViewTracker.EMPTY.getEventTracker().setVisible(true)
                            }.onFailure {
                                // Re-reads the real status, so the toggle reflects whatever the
                                // failed request left behind.
                                refreshRemoteNotificationStatus(scope, permissionState, permissionManager)
                                SlideViewTracker.EMPTY.getEventTracker().setVisible(false)
                            }
                        }
                    }
                },
            )
            // Separates the header's bottom-rounded surface from the layer list's top-rounded
            // surface.
            Spacer(modifier = Modifier.height(DesignSystem.spacing.lg))
            LayersCalendarsView(
                layers = layers,
                onLayerClick = {
                    navController.navigateToRoute(
                        NotificationsScreens.LayerCard(LayerCardBottomSheetParams(it.toCalendarLayer())),
                    )
                },
            )
        }
    }
}

/**
 * Reads the current remote notification status from the permission manager and stores it in [state].
 */
private fun refreshRemoteNotificationStatus(
    scope: CoroutineScope,
    state: MutableState<PermissionState>,
    permissionManager: PermissionManager,
): Job =
    scope.launch {
        // Maps the boolean check to Granted or Denied only; this function never produces
        // NotDetermined or DeniedAlways. The returned Job is ignored by every caller shown.
        state.value = if (permissionManager.checkPermission(Permission.REMOTE_NOTIFICATION)) PermissionState.Granted else PermissionState.Denied
    }

@Composable
fun LayersCalendarsView(
    layers: List<UserLayer>,
    onLayerClick: (UserLayer) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the top corners are rounded, mirroring the header's rounded bottom corners around the
    // spacer between them.
    Column(
        modifier =
            modifier
                .clip(
                    RoundedCornerShape(
                        topStart = DesignSystem.cornerRadius.large,
                        topEnd = DesignSystem.cornerRadius.large,
                    ),
                )
                .background(DesignSystem.colors.surface)
                .padding(top = DesignSystem.spacing.md),
    ) {
        // The single-line heading is ellipsized rather than wrapped.
        Heading(
            text = NotificationsText.CalendarReminders.getString(),
            size = HeadingSize.Xs,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // Layer list
        layers.forEach { layer ->
            DsListItem(
                label = LabelBase.Heading(layer.name),
                startSlot =
                    StartSlot.Icon(
                        DesignSystem.icons.getCircleSolidMd,
                        tint = UserLayer.paletteColorByName(layer.color).toEventColor().color,
                    ),
                endSlot = TrailingSlot.Chevron(),
                onClick = { onLayerClick(layer) },
            )
        }
    }
}

/**
 * Stateless section of four toggles; each row shows the passed boolean and forwards taps to its
 * own callback.
 */
@Composable
private fun OptionsView(
    updatesEnabled: Boolean,
    onUpdatesChange: (Boolean) -> Unit,
    newEventsEnabled: Boolean,
    onNewEventsChange: (Boolean) -> Unit,
    eventChangesEnabled: Boolean,
    onEventChangesChange: (Boolean) -> Unit,
    eventDeletionEnabled: Boolean,
    onEventDeletionChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the layer list, this section draws the surface without clipping, because it sits
    // inside the header's clipped column.
    Column(modifier = modifier.background(DesignSystem.colors.surface)) {
        Heading(
            text = NotificationsText.NotificationPreferences.getString(),
            modifier = Modifier.padding(top = DesignSystem.spacing.sm),
            size = HeadingSize.Xs,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        ListItemActionToggle(
            label = Label(NotificationsText.NotificationEventUpdate.getString()),
            endSlot =
                ListItemAction.Toggle(
                    selected = updatesEnabled,
                    onSelectedChange = onUpdatesChange,
                ),
        )
        ListItemActionToggle(
            label = Label(NotificationsText.NewEvents.getString()),
            endSlot =
                ListItemAction.Toggle(
                    selected = newEventsEnabled,
                    onSelectedChange = onNewEventsChange,
                ),
        )
        ListItemActionToggle(
            label = Label(NotificationsText.EventChanges.getString()),
            endSlot =
                ListItemAction.Toggle(
                    selected = eventChangesEnabled,
                    onSelectedChange = onEventChangesChange,
                ),
        )
        ListItemActionToggle(
            label = Label(NotificationsText.EventDeletion.getString()),
            endSlot =
                ListItemAction.Toggle(
                    selected = eventDeletionEnabled,
                    onSelectedChange = onEventDeletionChange,
                ),
        )
    }
}

/**
 * Holds the push toggle, its description, and the animated options section. Selection and
 * enablement come only from the flags passed in.
 */
@Composable
private fun HeaderView(
    syncState: NotificationSettings,
    viewModel: LayerSettingsViewModel,
    showHeader: Boolean,
    isDenied: Boolean,
    onSettingsLinkClick: () -> Unit,
    onInAppPushChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Heading(text = NotificationsText.Notifications.getString())
        // animateContentSize smooths the row's height change when the settings message appears or
        // disappears.
        DsListItem(
            label = LabelBase.Heading(NotificationsText.InAppPush.getString()),
            startSlot = StartSlot.None,
            modifier = Modifier.animateContentSize(),
            endSlot =
                TrailingSlot.Toggle(
                    selected = !isDenied && showHeader,
                    enabled = !isDenied,
                    onSelectedChange = onInAppPushChange,
                ),
            centralContent =
                if (isDenied) {
                    { EnablePushInSettingsMessage(onClick = onSettingsLinkClick) }
                } else {
                    // No central content, so the settings link appears only in the denied case.
                    null
                },
        )
        DsListItem(
            label = null,
            startSlot = StartSlot.None,
            endSlot = TrailingSlot.None,
            centralContent = {
                Text(text = NotificationsText.InAppPushDescription.getString())
            },
        )
        // Per-event options are only shown while in-app push is on
        AnimatedVisibility(visible = showHeader) {
            Spacer(modifier = Modifier.height(DesignSystem.spacing.lg))
            // Each callback ignores the Boolean it receives and calls a toggle on the view model.
            // The switch's new position therefore comes back through syncState, not from the tap
            // itself. Rows and handlers pair as follows: updates with isReminderOn and
            // toggleCellular, new events with toggleNotifications, changes with toggleAutoUpdate,
            // and deletion with toggleWifiOnly.
            OptionsView(
                updatesEnabled = syncState.isReminderOn,
                onUpdatesChange = { viewModel.toggleCellular() },
                newEventsEnabled = syncState.isNewEventOn,
                onNewEventsChange = { viewModel.toggleNotifications() },
                eventChangesEnabled = syncState.isChangingOn,
                onEventChangesChange = { viewModel.toggleAutoUpdate() },
                eventDeletionEnabled = syncState.isDeletingOn,
                onEventDeletionChange = { viewModel.toggleWifiOnly() },
            )
        }
    }
}

/**
 * Message displayed when notifications are denied, with a link to Settings.
 */
@Composable
private fun EnablePushInSettingsMessage(onClick: () -> Unit) {
    // Both strings are resolved on each recomposition and serve as the keys for the remembered
    // text below.
    val allow = NotificationsText.AllowNotifications.getString()
    val phone = NotificationsText.NotificationPhoneSettings.getString()
    val linkColor = DesignSystem.linkColors.normal
    val text =
        remember(allow, phone) {
            buildAnnotatedString {
                append(allow)
                // Separates the plain sentence from the link so the two strings do not run
                // together.
                append(" ")
                // Only the phone settings text carries the clickable span and the link color;
                // tapping it calls onClick.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "settings",
                        styles = TextLinkStyles(style = SpanStyle(color = linkColor)),
                        linkInteractionListener = { onClick() },
                    ),
                ) {
                    append(phone)
                }
            }
        }
    // The secondary text color applies to the non-link part, while the link span keeps its own
    // color.
    Text(
        text = text,
        color = DesignSystem.colors.secondaryText,
        style = DesignSystem.typography.body,
    )
}
