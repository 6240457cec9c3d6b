package app.week

/** How far a week's events are loaded: not yet, from the local cache, from the server, or failed. */
enum class LoadState {
    NEW,
    CACHED,
    SUCCESS,
    ERROR,
}
