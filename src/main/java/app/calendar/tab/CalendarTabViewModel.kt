/*
 * Backs the calendar tab: it exposes the signed-in account's passport and avatar URL as eager
 * state, two config feature flags, and two refresh streams. Session changes and triggerTabRefresh
 * feed tabRefreshEvents, which the settings component also receives. onTabRefreshed announces
 * refreshEvents and then asks the event update source to refresh, with at most one run at a time.
 */
package app.calendar.tab

import androidx.lifecycle.viewModelScope
import api.query.avatarUrl
import api.query.CurrentAccount
import api.query.PassportAccount
import app.session.SessionRepository
import app.userconfig.UserConfigUseCase
import calendar.pending.CalendarViewModel.CalendarSourceType
import calendar.refresh.EventUpdateSource
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.SettingsComponent

internal class CalendarTabViewModel(
    profileService: SessionRepository,
    userConfigUseCase: UserConfigUseCase,
    private val updateCalendarEventsService: EventUpdateSource,
    val tooltipEvents: SharedFlow<Unit>,
    val enabled: Boolean,
) : BaseViewModel() {

    val profile: StateFlow<PassportAccount?> = profileService
        .userState
        .map { account: CurrentAccount? -> account?.passport }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds the passport's avatar URL, not a display name, and is null while there is no passport.
     */
    val profileName = profile
        .map { profile -> profile?.avatarUrl() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val tabs: List<CalendarSourceType> = defaultTabs

    private val refreshing = MutableStateFlow(false)

    private val _refreshingState: StateFlow<Boolean> = refreshing.asStateFlow()

    /**
     * extraBufferCapacity = 1 lets tryEmit in onTabRefreshed succeed without suspending while a
     * collector has not yet taken the previous signal.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
    )

    val refreshEvents = refreshTrigger.asSharedFlow()

    /**
     * filterNotNull keeps the last known flag when the config or its flags are null, and the value
     * stays false until a non-null flag arrives.
     */
    private val configFlagA: StateFlow<Boolean> = userConfigUseCase
        .config
        .map { it?.featureFlags?.isEnableMonthSm }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val configFlagB: StateFlow<Boolean> = userConfigUseCase
        .config
        .map { it?.featureFlags?.isEnableMonthSmIOS }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val tooltipHelper = ScopedFlowImpl(viewModelScope, configFlagB)

    // Emits on every session change after the current one; replay=1 keeps the
    // latest trigger for collectors that subscribe later.
    private val tabRefreshTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val tabRefreshEvents = tabRefreshTrigger.asSharedFlow()

    val settingsComponent = SettingsComponent(enabled, tabRefreshEvents)

    init {
        profileService
            .sessionState
            .drop(1)
            .filterNotNull()
            .onEach { tabRefreshTrigger.emit(Unit) }
            .launchIn(viewModelScope)
    }

    fun onTabRefreshed() {
        refreshTrigger.tryEmit(Unit)
        runRefreshing(EventUpdateSource.UpdateReason.CalendarTabRefreshed)
    }

    fun triggerTabRefresh() {
        tabRefreshTrigger.tryEmit(Unit)
    }

    private fun runRefreshing(reason: EventUpdateSource.UpdateReason, onDone: () -> Unit = {}) {
        // A refresh already in flight absorbs this call: onDone runs at once and no second
        // handleUpdate starts.
        if (_refreshingState.value) {
            onDone()
        } else {
            // The flag is set before launching, so a call that arrives before the coroutine runs
            // already sees it.
            refreshing.value = true
            viewModelScope.launch {
                updateCalendarEventsService.handleUpdate(reason)
                refreshing.value = false
                onDone()
            }
        }
    }

    companion object {
        /**
         * Because this is a getter, each read builds a new list, and tabs reads it once per view
         * model.
         */
        private val defaultTabs: List<CalendarSourceType>
            get() = listOf(CalendarSourceType.Calendar, CalendarSourceType.User)
    }
}
