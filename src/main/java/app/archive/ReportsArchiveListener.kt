package app.archive

import app.filter.ArchiveFile

/**
 * Where the observability reports live, and who takes a finished reports archive.
 */
interface ReportsArchiveListener {
    fun getObservabilityPath(): String

    fun deliverArchive(reportsArchive: ArchiveFile)
}
