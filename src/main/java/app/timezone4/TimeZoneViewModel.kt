package app.timezone4

import kotlinx.coroutines.flow.StateFlow

/** The time zone picker of an event: the zones to choose from, filtered by the search text. */
interface TimeZoneViewModel {
    val state: StateFlow<TimezonesHolderStateUi>
    fun isUserTzDiffers(): StateFlow<Boolean>
    fun setSearchText(text: String)
}
