/*
 * Closed set of states the upload flow emits: LoadStarted, zero or more InProgress with cumulative
 * byte counts, then Complete. Each state overrides toString with a fixed readable form.
 */
package upload

sealed class UploadState {

    // загрузка завершена
    data object Complete : UploadState() {
        override fun toString(): String = "Complete"
    }

    // началась загрузка файла
    data object LoadStarted : UploadState() {
        override fun toString(): String = "LoadStarted"
    }

    // идет загрузка файла
    data class InProgress(val uploadSize: Long) : UploadState() {
        override fun toString(): String = "InProgress(uploadSize=$uploadSize)"
    }
}
