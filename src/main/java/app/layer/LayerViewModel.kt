/*
 * Holds the editing state for one calendar layer. It maps the initial layer and builds a reminders
 * holder from that layer's notifications. On saveLayer it sends the layer's fields and the
 * holder's current reminder labels to the event data source. After a successful send it re-runs
 * the layers fetch for the current session, if there is one. Whether the send succeeds or fails,
 * the state ends as Finished.
 */
package app.layer

import androidx.lifecycle.viewModelScope
import api.query.CurrentAccount
import app.calendar.layer.CalendarLayer
import app.eventtime.toReminderModel
import app.events.remote.EventDataSource
import app.layers2.FetchLayersUseCase
import app.localization.MonthSymbols
import app.session.SessionSource
import app.ui.factory.ComponentFactory
import app.ui.factory.RemindersHolder
import app.ui.factory.RemindersHolderDependencies
import busy.BusyPolicy
import calendar.layer.LayerMapper
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.LogDispatcher

class LayerViewModel(
    initialLayer: CalendarLayer,
    private val layerUpdateUseCase: EventDataSource,
    private val fetchLayersUseCase: FetchLayersUseCase,
    private val sdkProfile: SessionSource,
    remindersBuilder: ComponentFactory,
    translationsUseCase: MonthSymbols,
) : BaseViewModel() {
    /**
     * Mapped once, during construction. saveLayer reads this snapshot, not initialLayer.
     */
    val layer = LayerMapper.fromCalendarLayer(initialLayer, translationsUseCase)

    /**
     * Lazy, so the holder is only built on first access, and the init block makes that first
     * access during construction. The inputs for reminders, editability and all-day are one-shot
     * flows of fixed values.
     */
    private val remindersLazy = lazy {
        remindersBuilder.create(
            RemindersHolderDependencies(
                innerReminders = flowOf(layer.notifications.map { it.reminder }),
                notificationsCanEdit = flowOf(true),
                isAllDay = flowOf(false),
                viewModelScope = viewModelScope,
                isCorpFlow = SyncFlow(sdkProfile.userStateOf)
            )
        )
    }

    /**
     * Starts as Ui with the mapped layer's name and color. saveLayer replaces it with Finished.
     */
    private val mutableState = MutableStateFlow<ScreenState>(ScreenState.Ui(layer.name, layer.color))
    val state = mutableState.asStateFlow()
    private val stateHolder = ScopedFlowImpl(viewModelScope, state)

    val reminders: RemindersHolder get() = remindersLazy.value

    init {
        reminders.resetReminders()
    }

    /**
     * Runs in viewModelScope. A failed send is only logged, and the runCatching around the
     * follow-up layers fetch swallows that fetch's failure.
     */
    fun saveLayer() {
        viewModelScope.launch {
            runCatching {
            // A null busynessStatus is sent as BUSY_IF_PARTICIPANT. Notifications are read from
            // the reminders holder at save time, so edits made through it are included.
            layerUpdateUseCase.fetchEvents(
                id = layer.id,
                name = layer.name,
                color = layer.color,
                applyNotificationsToEvents = false,
                busynessStatus = layer.busynessStatus ?: BusyPolicy.BUSY_IF_PARTICIPANT,
                defaultEventVisibility = LayerMapper.toCalendarVisibility(layer.visibility),
                defaultEventsDurationMinutes = layer.defaultEventsDurationMinutes,
                isDefault = layer.isDefault,
                notifications = reminders.getLabels().map { it.toReminderModel() },
                notifyAboutEventChanges = null,
                type = LayerMapper.toCalendarType(layer.type),
                remindUndecided = layer.remindUndecided,
                participants = null,
                feedUrl = null
            )
            }.onFailure {
                LogDispatcher.warn("layer save failed, $it")
            }.onSuccess {
                // Reads the session state once. If it is null, the layers fetch is skipped.
                val userState = sdkProfile.sessionStateOf.value
                if (userState != null) {
                    runCatching {
                        fetchLayersUseCase.fetch(userState)
                    }
                }
            }
            // we ignore the saving result
            mutableState.value = ScreenState.Finished
        }
    }

    /**
     * Maps each account emission to its passport's isCorp flag. It emits false if the account, the
     * passport or the flag is null, so a null account emits false.
     */
    class SyncFlow(private val flow: Flow<CurrentAccount?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SyncFlowCollector(collector))
        }
        private class SyncFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CurrentAccount?> {
            override suspend fun emit(value: CurrentAccount?) {
                collector.emit(
                    value?.passport?.isCorp ?: false
                )
            }

        }
    }

    companion object
}
