/*
 * Keeps a model in a StateFlow in step with a remote source, using a cached copy and a version
 * number to skip needless downloads. On construction the cached model is loaded first, and only
 * then is a sync scheduled. A sync compares the remote and cached versions and, when they differ,
 * fetches the remote model, publishes it, then caches the model and finally the version. Every
 * failure is reported on events with a reason. Sync requests made while a sync is running collapse
 * into one rerun.
 */
package sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SyncRepository<Model : Any, Version : Any>(
    private val modelLocal: CacheSource<Model?, Model>,
    private val modelRemote: RemoteDataSource<Model>,
    private val versionLocal: CacheSource<Version?, Version>,
    private val versionRemote: RemoteDataSource<Version>,
    private val scope: CoroutineScope,
    initialModel: Model?,
) {
    private val modelState = MutableStateFlow(initialModel)
    private val errorFlow: StateFlow<Version?>
    val modelFlow: StateFlow<Model?> = modelState.asStateFlow()

    val events: SharedFlow<SyncFailure>

    private val errorState: MutableStateFlow<Version?>
    private val eventBus: MutableSharedFlow<SyncFailure>
    private var syncJob: Job? = null
    private var resyncRequested: Boolean

    init {
        errorState = MutableStateFlow((null as Version?))
        errorFlow = errorState.asStateFlow()
        // tryEmit in emitFailure never fails here. With no collector, a failure is lost because
        // nothing is replayed. A slow collector loses older buffered failures in favour of newer
        // ones.
        eventBus = MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        events = eventBus.asSharedFlow()
        resyncRequested = false

        // Load the cached model, then start synchronization
        scope.launch {
            val firstLoad = runCatching { modelLocal.read() }

            // emitFailure returns Unit, so the elvis branch runs only when the read succeeded. A
            // null cached model keeps initialModel.
            firstLoad.exceptionOrNull()?.let {
                emitFailure(FailReason.MODEL_LOCAL, it)
            } ?: firstLoad.getOrNull()?.let { modelState.value = it }

            // The sync starts only after the cache read, so a late cache value cannot overwrite a
            // freshly fetched model.
            scheduleSync()
        }
    }

    // Drops the cached version and model
    private suspend fun clearErrors(){
        // It also resets errorState to null. If the version write throws, the model write and the
        // reset are skipped.
        try {
            versionLocal.write(null)
            modelLocal.write(null)
            errorState.value = null
        } catch (ex: Throwable) {
            emitFailure(FailReason.CLEAR, ex)
        }
    }

    private fun emitFailure(reason: FailReason, ex: Throwable) {
        eventBus.tryEmit(SyncFailure(reason, ex))
    }



    enum class FailReason {
        CLEAR,
        MODEL_LOCAL,
        VERSION_LOCAL,
        VERSION_REMOTE,
        MODEL_REMOTE,
    }

    class SyncFailure(
        val failReason: FailReason,
        val throwable: Throwable,
    )

    private suspend fun runSync() {

        val remoteVersion = try {
            versionRemote.fetch()
        } catch (ex: Throwable) {
            emitFailure(FailReason.VERSION_REMOTE, ex); return
        }

        val localVersion = try {
            versionLocal.read()
        } catch (ex: Throwable) {
            emitFailure(FailReason.VERSION_LOCAL, ex); return
        }

        /**
         * For example, cached 3 and remote 3 ends the sync here, while cached 3 and remote 4 goes
         * on to fetch the model.
         */
        if (localVersion == remoteVersion) return

        val remoteModel = try {
            modelRemote.fetch()
        } catch (ex: Throwable) {
             clearErrors()
             emitFailure(FailReason.MODEL_REMOTE, ex); return
        }

        /**
         * The model is published before it is cached, so collectors see it even if the write below
         * fails.
         */
        modelState.value = remoteModel
        try {
            modelLocal.write(remoteModel)
        } catch (ex: Throwable) {
            clearErrors()
            emitFailure(FailReason.MODEL_LOCAL, ex); return
        }

        /**
         * The version is recorded only after the model is stored. Any later failure writes null to
         * both caches.
         */
        errorState.value = remoteVersion

        try {
            versionLocal.write(remoteVersion)
        } catch (ex: Throwable) {
            clearErrors()
            emitFailure(FailReason.VERSION_LOCAL, ex); return
        }


    }

    fun scheduleSync() {
        if (syncJob?.isActive == true) {
            // Already running; mark that another sync was requested
            resyncRequested = true
            return
        }

        // Launch a new sync job
        syncJob = scope.launch {
            // This is cleared at start, so only requests made during this run trigger a rerun.
            resyncRequested = false
            runSync()

            // If a sync was requested while running, run once more
            if (resyncRequested) {
                // The current job is still active here, so it must be detached or scheduleSync
                // would just set the flag again.
                syncJob = null
                scheduleSync()
            }
        }
    }

}
