package app.filter

/**
 * A file or directory of the observability reports, named by its path.
 */
class ArchiveFile(val path: String) {
    fun path(): String = path

    override fun toString(): String = path
}
