package app.sync4;

import kotlinx.coroutines.flow.Flow;

public interface SyncStatusProvider {
    /**
     * The returned Flow is raw, so collectors must cast the values they receive.
     */
    Flow observeState();

    enum SyncState {
        SYNCHRONIZED,
        WAITING_UPDATE,
        IN_PROGRESS,
        HAS_ERRORS
    }
}
