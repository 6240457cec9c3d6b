package app.upload

import attachment.upload.UploadFileService

/**
 * Passes the collection through unchanged; element types are not checked here.
 */
class UploadFileAdapter(private val uploadFileService: UploadFileService) : CollectionConsumer {

    override fun accept(filePaths: Collection<*>) {
        uploadFileService.upload(filePaths)
    }
}
