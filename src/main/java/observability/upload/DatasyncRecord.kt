/*
 * Pairs a record identifier with an upload status that only the class itself can read.
 */
package observability.upload

class DatasyncRecord(
    val datasyncRecordId: String,
    private val status: UploadStatus,
)
