package app.sync4;

import kotlinx.coroutines.flow.Flow;

public interface SyncStatusProvider {
    /**
     * The sync state, again on each change.
     */
    Flow<SyncState> observeState();

    enum SyncState {
        SYNCHRONIZED,
        WAITING_UPDATE,
        IN_PROGRESS,
        HAS_ERRORS
    }
}
