package app.datasync.model

/**
 * Where an uploaded log archive is kept; its id goes into the request record's logs_storage.
 */
enum class DatasyncBucket(val storageId: String) {
    LOGS_BUCKET("logs"),
}

typealias LogsStorage = DatasyncBucket
