/*
 * Reads pending observability records from a synced database snapshot and writes status and upload
 * details back to them. getSnapshot fetches at most once per snapshot TTL for each uid, keeping
 * the fetch time in preferences, then keeps unexpired, matching, unfinished records ordered by
 * deadline. loadRecords wraps these with the snapshot revision into a RequestsInfo. updateStatus
 * and setLogFileName build field changes that updateValue posts to every record held in that
 * RequestsInfo. On an HTTP conflict, updateValue reloads the records into the same RequestsInfo
 * and retries.
 */
package app.datasync

import app.api3.HttpCodeException
import app.datasync.model.DataRecord
import app.datasync.model.FieldChange
import app.datasync.model.FieldValue
import app.datasync.model.LogsStorage
import app.datasync.model.RecordChange
import app.events4.DatabaseSnapshot
import app.events4.DatabaseUpdate
import app.metrica.applogs.TimeSource
import preferences.Preferences
import logging.Logger2
import app.time.TimestampFormat
import io.ktor.http.HttpStatusCode
import mapfilter.MapFilter
import observability.upload.AppInfo
import observability.upload.DatasyncRecord
import observability.upload.RequestsInfo
import observability.upload.UploadStatus
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Clock

/**
 * records is null when nothing is left after filtering, while the revision is still kept for the
 * next change request.
 */
private data class SnapshotResult(
    val records: List<DataRecord>?,
    val revision: Long,
)

internal class DatasyncRepository(
    private val app: AppInfo,
    private val metricaUUID: String,
    private val networkDepsProvider: TimeSource,
    private val logger: Logger2,
    private val preferences: Preferences,
    private val filter: MapFilter?,
) {
    private fun createStringValue(value: String) = FieldValue(
        type = FieldValue.ValueType.STRING,
        string = value
    )

    /**
     * Yields null when the field has no string or the timestamp does not parse, logging the parse
     * failure; getSnapshot then drops that record.
     */
    private fun parseDeadline(value: FieldValue): Long? {
        return value.string?.let {
            runCatching {
                TimestampFormat.parseMillis(it)
            }.getOrElse { ex ->
                logger.event(
                    "response_parsing_error",
                    mapOf("error_reason" to ex.message)
                )
                null
            }
        }
    }

    /**
     * A missing status field passes null to UploadStatus.fromName.
     */
    private fun getUploadStatus(record: DataRecord): UploadStatus {
        val status = record.fieldMap["status"]
        return UploadStatus.fromName(status?.string)
    }

    /**
     * Builds one UPDATE change per record in requests, all carrying the same transform list, and
     * sends them as one batch tagged with requests.nextSequence(). Without an API for the uid it
     * returns silently.
     */
    private suspend fun updateValue(uid: Long, requests: RequestsInfo, updateName: String, transform: List<FieldChange>) {
        val api = networkDepsProvider.sleep(uid)
        if (api == null) {
            logger.debug(tag = "DatasyncRepository") { "no API created for uid = $uid during updateValue()" }
            return
        }
        val data = requests.requests.map {
            RecordChange(
                changeType = RecordChange.ChangeType.UPDATE,
                recordId = it.datasyncRecordId,
                collectionId = "observability",
                changes = transform
            )
        }
        val update = DatabaseUpdate(
            updateName,
            data
        )
        try {
            api.postChanges("observability", update, null, requests.nextSequence())
        } catch (ex: HttpCodeException) {
            logger.event("datasync_send_record", mapOf("uid" to uid, "http_code" to ex.code, "error_reason" to (ex.message ?: "HttpCodeException")))
            // On a conflict the records are reloaded and the update is sent again with the fresh revision
            if (ex.code == HttpStatusCode.Conflict.value) {
                // The stored fetch time is reset so the reload is not held back by the TTL.
                // loadRecords returns null when the fetch fails or nothing is pending, and
                // then this update is abandoned.
                preferences.put("last_snapshot_fetch_time_ms_$uid", "0")
                val updatedData = loadRecords(uid) ?: return
                requests.copyFrom(updatedData)
                // Each further conflict triggers another reload and retry.
                updateValue(uid, requests, updateName, transform)
            }
            // Other HTTP codes are only logged and the update is dropped; exceptions that are not
            // HttpCodeException reach the caller.
            return
        }

        logger.event("datasync_send_record", mapOf("uid" to uid, "http_code" to HttpStatusCode.OK.value))

    }

    private suspend fun getSnapshot(uid: Long): SnapshotResult? {
        val currentTimeMs = Clock.System.now().toEpochMilliseconds()

        val prefsKey = "last_snapshot_fetch_time_ms_$uid"
        val lastFetchTimeMs = preferences.get(prefsKey)?.toLongOrNull() ?: 0

        // A missing or unparsable stored time counts as 0, so the first call fetches. For example,
        // with a TTL of 60000 ms and a fetch 30000 ms ago, 30000 < 60000 and no request is made.
        if (currentTimeMs - lastFetchTimeMs < Availability.snapshotTtl().inWholeMilliseconds) {
            return null
        }
        val snapshot =
            try {
                val api = networkDepsProvider.sleep(uid)
                if (api == null) {
                    logger.debug(tag = "DatasyncRepository") { "no API created for uid = $uid during getSnapshot()" }
                    null
                } else {
                    try {
                        // The unwrapped result is cast to a nullable snapshot, so an empty
                        // response becomes null rather than an error.
                        api.requestSnapshot("observability", listOf("observability"), emptyMap(), null)
                            .unwrap() as DatabaseSnapshot?
                    } catch (ex: HttpCodeException) {
                        logger.event(
                            "datasync_snapshot_request",
                            mapOf(
                                "uid" to uid,
                                "http_code" to ex.code,
                                "error_reason" to ex.message
                            )
                        )
                        // Rethrown after logging so the outer handler also logs it and returns
                        // null.
                        throw ex
                    }
                }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown before the Throwable handler, so coroutine cancellation
                // is not treated as a failed fetch.
                throw ex
            } catch (ex: Throwable) {
                logger.error(ex, message = "DatasyncRepository: Couldn't retrieve Datasync snapshot")
                return null
            }

        // Reached only when no exception was thrown, including when there was no API or the
        // snapshot was empty. A failed fetch leaves the old time, so the next call tries again.
        preferences.put(prefsKey,
            Clock.System.now().toEpochMilliseconds().toString()
        )

        if (snapshot == null) {
            logger.debug(tag = "DatasyncRepository") { "Observability datasync snapshot is empty" }
            return null
        }

        // The time is read again after the network call, so the expiry check uses the moment the
        // response arrived.
        val currentTime = Clock.System.now().toEpochMilliseconds()
        // Drops records without a parsable deadline or whose deadline has passed. It keeps those
        // the filter matches, or, with no filter, those whose id starts with metricaUUID. Then it
        // sorts by deadline ascending and drops finished uploads. For example, with deadlines 300,
        // 100 and 50 at time 80, the order is 100 then 300. An empty result becomes null.
        val records = snapshot.records.items
            .asSequence()
            .mapNotNull {
                val deadline = it.fieldMap["deadline"]?.let(::parseDeadline)
                    ?: return@mapNotNull null
                deadline to it
            }
            .filter { (deadline, _) ->
                deadline > currentTime
            }
            .filter { (_, dataRecord) ->
                (filter?.matches(Availability.fieldMapOf(dataRecord)) ?: dataRecord.recordId.startsWith(metricaUUID))
            }
            .sortedWith { (deadline0, _), (deadline1, _) ->
                deadline0.compareTo(deadline1)
            }
            .map { (_, dataRecord) ->
                dataRecord
            }
            .filter { getUploadStatus(it) != UploadStatus.FINISH_UPLOADING }
            .toList()
            .ifEmpty { null }

        return SnapshotResult(records, snapshot.revision)
    }

    /**
     * Stores the enum constant's name as a string in the status field of every record in requests.
     */
    suspend fun updateStatus(uid: Long, requests: RequestsInfo, status: UploadStatus) {
        updateValue(
            uid,
            requests,
            "update request status",
            listOf(
                FieldChange(
                    FieldChange.ChangeType.SET,
                    "status",
                    createStringValue(status.name)
                )
            )
        )
    }

    /**
     * Returns null when the TTL skips the fetch, the fetch fails, the snapshot is empty or no
     * record passes the filters. Otherwise it pairs each record id with its current status.
     */
    suspend fun loadRecords(uid: Long): RequestsInfo? {
        val snapshot = getSnapshot(uid)
        if (snapshot == null) {
            return null
        }
        val records = snapshot.records
        if (records == null) {
            logger.debug(tag = "DatasyncRepository") { "No requests found" }
            return null
        }
        return RequestsInfo(records.map { DatasyncRecord(it.recordId, getUploadStatus(it)) }, snapshot.revision)
    }

    /**
     * Always marks the records FINISH_UPLOADING with the formatted upload time. The storage id is
     * added only when given.
     */
    suspend fun setLogFileName(uid: Long, requests: RequestsInfo, logFileName: String, uploadTimeMs: Long, url: String?, storage: LogsStorage?) {
        val uploadTime = TimestampFormat.formatMillis(uploadTimeMs)

        val transforms = mutableListOf(
            FieldChange(
                FieldChange.ChangeType.SET,
                "upload_datetime",
                createStringValue(uploadTime)
            ),
            FieldChange(
                FieldChange.ChangeType.SET,
                "status",
                createStringValue("FINISH_UPLOADING")
            )
        )

        if (storage != null) {
            transforms.add(
                FieldChange(
                    FieldChange.ChangeType.SET,
                    "logs_storage",
                    createStringValue(storage.storageId)
                )
            )
        }
        // A URL is stored as logs_link in place of the file name, so logFileName is written to
        // logs_key only when url is null.
        if (url != null) {
            transforms.add(
                FieldChange(
                    FieldChange.ChangeType.SET,
                    "logs_link",
                    createStringValue(url)
                )
            )
        } else {
            transforms.add(
                FieldChange(
                    FieldChange.ChangeType.SET,
                    "logs_key",
                    createStringValue(logFileName)
                )
            )
        }
        updateValue(uid, requests, "set log file name", transforms)
    }
}
