package app.metrica.applogs

import observability.upload.LogUploadUrlResponse

interface MapUpdater {
    /**
     * oldKey may be null; amount is always given.
     */
    suspend fun update(oldKey: Long?, amount: Long, map: Map<String, String>): LogUploadUrlResponse?
}
