package app.upload2

/** Stops the upload of one attached file. */
interface FileUploadPort {
    fun cancel(path: String)
}
