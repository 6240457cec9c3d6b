/*
 * Holds one process-wide Predicates instance; setFileSystem replaces it, and getFileSystem throws
 * IllegalStateException until one has been set.
 */
package app.filter

object FileSystemHolder {
    private var fileSystem: Predicates? = null
    fun setFileSystem(filesystem: Predicates) {
        fileSystem = filesystem
    }
    fun getFileSystem(): Predicates = checkNotNull(fileSystem) {
        "Platform filesystem must be initialized before usage"
    }
}
