package schedule2

/** Reports which schedule a screen action happened on (the today button's clicks). */
interface ScreenTracker {
    fun track(screen: ScheduleUnit, map: Map<String, Any>? = null)

    companion object
}
