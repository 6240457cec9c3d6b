package app.timezone2

import api.request.TimeZoneModel
import kotlinx.coroutines.flow.Flow

/** The time zones the user can pick from, as the server lists them. */
fun interface ObserveTimeZonesListUseCase {
    operator fun invoke(): Flow<List<TimeZoneModel>>
}
