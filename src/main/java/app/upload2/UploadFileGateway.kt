/*
 * Forwards upload cancellation for a file path to the upload service.
 */
package app.upload2

import attachment.upload.UploadFileService

class UploadFileGateway(
    private val uploadFileService: UploadFileService,
) : FileUploadPort {
    override fun cancel(path: String) {
        uploadFileService.cancel(path)
    }
}
