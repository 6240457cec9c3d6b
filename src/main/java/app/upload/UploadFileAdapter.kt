package app.upload

import attachment.upload.UploadFileService

/**
 * Passes the collection's file paths on to the upload service; other elements are dropped.
 */
class UploadFileAdapter(private val uploadFileService: UploadFileService) : CollectionConsumer {

    override fun accept(filePaths: Collection<*>) {
        uploadFileService.upload(filePaths.filterIsInstance<String>())
    }
}
