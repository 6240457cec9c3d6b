/*
 * Turns the stream of calendar layers from ObserveLayersUseCase into a hot StateFlow of UserLayer
 * lists. Each list from upstream is mapped item by item through LayerMapper, using the
 * MonthSymbols instance, and passed on downstream by a hand-written Flow and FlowCollector pair.
 * The StateFlow starts collecting once the view model is built and holds an empty list until the
 * first emission.
 */
package layers

import androidx.lifecycle.viewModelScope
import app.calendar.layer.CalendarLayer
import app.localization.MonthSymbols
import calendar.layer.LayerMapper
import calendar.layer.UserLayer
import flowscope.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import layers.flow.ObserveLayersUseCase

public class LayersViewModel(
    observeLayersUseCase: ObserveLayersUseCase,
    translationsUseCase: MonthSymbols
) : BaseViewModel() {

    /**
     * SharingStarted.Eagerly keeps the upstream flow collected for as long as viewModelScope
     * lives, even when nothing observes uiState.
     */
    public val uiState: StateFlow<List<UserLayer>> =
        TranslatedLayersFlow(observeLayersUseCase(), translationsUseCase)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private class TranslatedLayersFlow(
        private val layersFlow: Flow<List<CalendarLayer>>,
        private val translationsUseCase: MonthSymbols
    ) : Flow<List<UserLayer>> {

        // Each collect call starts a new collection of layersFlow with its own LayerCollector.
        override suspend fun collect(collector: FlowCollector<List<UserLayer>>) {
            layersFlow.collect(LayerCollector(collector, translationsUseCase))
        }

        private class LayerCollector(
            private val collector: FlowCollector<List<UserLayer>>,
            private val translationsUseCase: MonthSymbols
        ) : FlowCollector<List<CalendarLayer>> {
            override suspend fun emit(value: List<CalendarLayer>) {
                // The mapping keeps list order and size, so an empty upstream list is emitted as
                // an empty list.
                val layers = value.map {
                    LayerMapper.fromCalendarLayer(it, translationsUseCase)
                }
                collector.emit(layers)
            }
        }
    }

    companion object
}
