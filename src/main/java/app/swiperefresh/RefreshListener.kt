package app.swiperefresh

/**
 * Told when the user pulls to refresh.
 */
interface RefreshListener {
    fun onSwipeToRefresh()
}
