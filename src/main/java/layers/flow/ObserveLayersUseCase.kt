package layers.flow

import app.calendar.layer.CalendarLayer
import kotlinx.coroutines.flow.Flow

/**
 * The current user's layers, again on each change.
 */
interface ObserveLayersUseCase {
    fun observeLayers(): Flow<List<CalendarLayer>>

    fun observe(): Flow<List<CalendarLayer>> = observeLayers()

    operator fun invoke(): Flow<List<CalendarLayer>> = observeLayers()
}
