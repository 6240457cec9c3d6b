/*
 * Turns the stored theme mode, the session account and a time zone into flows for a theme settings
 * screen. Each private Flow class is a cold, hand-written map. Its collect subscribes to the
 * source with a paired collector, which converts every value and forwards it downstream. The theme
 * and time-zone results become StateFlows that start collecting in viewModelScope as soon as the
 * view model is built, and hold a default until the first source value arrives. The account chain
 * reduces the current account to its passport, then to a boolean taken from its isCorp flag.
 */
package app.theme

import androidx.lifecycle.viewModelScope
import api.query.CurrentAccount
import api.query.PassportAccount
import app.data.AppThemeSource
import app.data.ThemeMode
import app.session.SessionRepository
import app.time.period.ZoneId
import app.timezone.ui.formatUtcLabel
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.offsetAt

class ThemeViewModel(
    appTheme: AppThemeSource,
    profileService: SessionRepository,
    val enabled: Boolean,
    val visible: Boolean,
    timeZone: StateFlow<ZoneId>,
) : BaseViewModel() {
    /**
     * A null account is forwarded as null rather than skipped, so downstream still receives an
     * emission for it.
     */
    private class ProfileFlowCollector(
        private val outCollector: FlowCollector<PassportAccount?>,
    ) : FlowCollector<CurrentAccount?> {
        override suspend fun emit(value: CurrentAccount?) {
            outCollector.emit(value?.passport)
        }
    }

    /**
     * Cold: every call to collect starts a separate collection of userState, so each downstream
     * consumer subscribes on its own.
     */
    private class ProfileFlow(
        private val userStateFlow: Flow<CurrentAccount?>,
    ) : Flow<PassportAccount?> {
        override suspend fun collect(collector: FlowCollector<PassportAccount?>) {
            userStateFlow.collect(ProfileFlowCollector(collector))
        }
    }

    private class TimeZoneFlowCollector(
        private val outCollector: FlowCollector<String>,
    ) : FlowCollector<ZoneId> {
        override suspend fun emit(value: ZoneId) {
            // The offset is taken at the moment of emission, so a zone whose offset later changes,
            // e.g. at a daylight-saving switch, keeps its old label until the source emits again.
            val zoneId: ZoneId = FixedOffsetTimeZone(value.offsetAt(Clock.System.now()))
            outCollector.emit(zoneId.formatUtcLabel())
        }
    }

    private class TimeZoneFlow(
        private val source: Flow<ZoneId>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TimeZoneFlowCollector(collector))
        }
    }

    private class ThemeFlowCollector(
        private val outCollector: FlowCollector<ThemeState.Theme>,
    ) : FlowCollector<ThemeMode> {
        override suspend fun emit(value: ThemeMode) {
            outCollector.emit(value.toTheme())
        }
    }

    private class ThemeFlow(
        private val source: Flow<ThemeMode>,
    ) : Flow<ThemeState.Theme> {
        override suspend fun collect(collector: FlowCollector<ThemeState.Theme>) {
            source.collect(ThemeFlowCollector(collector))
        }
    }

    private class PremiumFlagFlowCollector(
        private val outCollector: FlowCollector<Boolean>,
    ) : FlowCollector<PassportAccount?> {
        override suspend fun emit(value: PassportAccount?) {
            // True only when an account is present and its isCorp is true; a null account or a
            // null flag gives false.
            outCollector.emit(value?.isCorp == true)
        }
    }

    private class PremiumFlagFlow(
        private val source: Flow<PassportAccount?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(PremiumFlagFlowCollector(collector))
        }
    }

    private sealed interface ThemeViewState {
        data object Loading : ThemeViewState

        data object Normal : ThemeViewState
    }

    companion object {
        /**
         * Initial value of viewModelStateFlow until both combined sources have emitted: normal
         * state, following the system theme.
         */
        private fun getDefaultState(): ThemeState = ThemeState.Normal(
            theme = ThemeState.Theme.SYSTEM,
        )
    }

    /**
     * Loading or normal flag that is combined with the theme below; it starts as Normal.
     */
    private val viewModelState: MutableStateFlow<ThemeViewState> = MutableStateFlow(
        value = ThemeViewState.Normal,
    )

    private val profileFlow: Flow<PassportAccount?> = ProfileFlow(
        userStateFlow = profileService.userState,
    )

    /**
     * Eager sharing starts collecting the zone when the view model is built; readers see an empty
     * string until the first label is formatted.
     */
    val timeZoneLabelFlow: StateFlow<String> = TimeZoneFlow(
        source = timeZone,
    ).stateIn(
        scope = this.viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = "",
    )

    private val timeZoneLabelStateFlow = ScopedFlowImpl(
        scope = this.viewModelScope,
        flow = timeZoneLabelFlow,
    )

    /**
     * combine waits for one value from each source, then recomputes on every later change of
     * either; e.g. flag Normal and mode DARK give Normal(DARK).
     */
    val viewModelStateFlow: StateFlow<ThemeState> = combine(
        viewModelState,
        ThemeFlow(appTheme.get()),
    ) { state, theme ->
        when (state) {
            ThemeViewState.Loading -> ThemeState.Loading(theme = theme)
            ThemeViewState.Normal -> ThemeState.Normal(theme = theme)
        }
    }.stateIn(
        scope = this.viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = getDefaultState(),
    )

    private val viewModelStateStateFlow = ScopedFlowImpl(
        scope = this.viewModelScope,
        flow = viewModelStateFlow,
    )

    /**
     * Default settings give no replay and no buffer, so emit suspends until every current
     * subscriber takes the value, and a value emitted with no subscribers is lost.
     */
    private val eventFlow: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * Read-only view of eventFlow, so holders of it cannot emit.
     */
    private val newTownAppearFlowFlow: SharedFlow<Any> = eventFlow.asSharedFlow()

    private val eventFlowFlow = ScopedFlowImpl(
        scope = this.viewModelScope,
        flow = eventFlow,
    )

    private val userStateFlow: StateFlow<CurrentAccount?> = profileService.userState

    /**
     * Emits one boolean per account update, repeats of the same value included, since no distinct
     * filter is applied.
     */
    private val premiumFlagFlow: Flow<Boolean> = PremiumFlagFlow(
        source = profileFlow,
    )

    private val premiumFlagStateFlow = ScopedFlowImpl(
        scope = this.viewModelScope,
        flow = premiumFlagFlow,
    )
}
