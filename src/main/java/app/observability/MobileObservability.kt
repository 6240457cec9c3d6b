/*
 * A singleton module that wires the observability pipeline once, then runs per-uid work on a
 * background coroutine scope. init builds the analytics logger, data sync, optional push, link
 * fetcher, upload info provider, uploader, archive generator and namer, and hands them to one
 * orchestrator. The same ClientRegistry instance is given to data sync, push, the link fetcher,
 * the upload info provider and the uploader. initForUid and clearForUid need init to have run
 * first; otherwise they log an error and do nothing.
 */
package app.observability

import app.api3.RequestConfig
import app.archive.ArchiveGenerator
import app.archive.ArchiveNameFactory
import app.archive.LogUploader
import app.archive.ReportsArchiveListener
import app.archive.UploadInfoProvider
import app.datasync.DatasyncRepository
import app.engine.AbstractModule
import app.metrica.applogs.ClientRegistry
import app.metrica.applogs.LogLinksFetcher
import app.observability2.ObservabilityOrchestrator
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLog
import logs.Logger2
import mapfilter.AppMapFilter
import mapfilter.MapFilter
import observability.upload.ObservabilityConfig
import push.BackgroundLoadingView
import push.PushSubscriptionRepository
import storage.RawCacheStore

object MobileObservability : AbstractModule("mobile_observability", 0) {
    private lateinit var orchestrator: ObservabilityOrchestrator
    private val uidManager by lazy {
        ClientRegistry()
    }

    /**
     * SupervisorJob keeps a failure in one uid's coroutine from cancelling the others. The lazy
     * delegate delays the getFeatures() call until the first launch.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(getFeatures().coroutineDispatchers.background() + SupervisorJob())
    }

    fun clearForUid(uid: Long) {
        if (!this::orchestrator.isInitialized) {
            AppLog.error("MobileObservability") {
                "Invoke MobileObservability.init() before calling clearForUid()"
            }
            return
        }
        // Returns before the work is done. Inside this coroutine the uid is unsubscribed before it
        // is unregistered. Nothing here orders it against coroutines launched by earlier
        // initForUid calls.
        scope.launch {
            orchestrator.unsubscribe(uid)
            uidManager.unregister(uid)
        }
    }
    fun init(
        config: ObservabilityConfig,
        metricaUUID: String,
        logger: Logger2,
        preferences: RawCacheStore,

        reportsProvider: ReportsArchiveListener,
        backgroundLoadingView: BackgroundLoadingView? = null,

        mapFilter: MapFilter = AppMapFilter(config.app, metricaUUID),
        contextHolder: ContextHolder? = null
    ) {
        // A second init is ignored, so its config, logger and other arguments have no effect.
        if (this::orchestrator.isInitialized) return
        ApiError.checkContext(contextHolder)
        // logger
        // analytics appmetrica
        val analyticsLogger = AnalyticsLogger(logger, config)

        // data sync
        val dataSync = DatasyncRepository(config.app, metricaUUID, uidManager, logger, preferences, mapFilter)

        // push
        val push = backgroundLoadingView?.let {
            // Without a background loading view no push repository is created, and the
            // orchestrator receives null.
            PushSubscriptionRepository(it, uidManager, logger, preferences)
        }

        // generator
        val linkFetcher = LogLinksFetcher(config, uidManager, metricaUUID, analyticsLogger)
        val uploadInfoProvider = UploadInfoProvider(uidManager, linkFetcher, logger)
        val uploader = LogUploader(uidManager, analyticsLogger)
        val archiveGenerator = ArchiveGenerator(reportsProvider, analyticsLogger)
        val namer = ArchiveNameFactory(metricaUUID)
        orchestrator = ObservabilityOrchestrator(dataSync, analyticsLogger, uploadInfoProvider, uploader, namer, archiveGenerator, push)
    }

    fun initForUid(
        uid: Long,
        api: RequestConfig,
        client: HttpClient? = null,
    ) {
        if (!this::orchestrator.isInitialized) {
            AppLog.error("MobileObservability") {
                "Invoke MobileObservability.init() before calling initForUid()"
            }
            return
        }
        // The uid and its request config go into the shared registry before the orchestrator
        // subscribes and uploads for it.
        scope.launch {
            uidManager.register(uid, api, client)
            orchestrator.subscribe(uid)
            orchestrator.uploadLogs(uid)
        }
    }
}
