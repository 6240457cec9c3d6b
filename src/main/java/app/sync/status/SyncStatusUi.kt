package app.sync.status

/** The calendar's sync state as the schedule's status bar shows it. */
enum class SyncStatusUi {
    Synchronized,
    WaitingUpdate,
    InProgress,
    SyncEnded,
    HasErrors,
}
