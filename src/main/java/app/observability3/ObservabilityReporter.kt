/*
 * Serves as the archive listener: it reports filesDir/observability as the place for observability
 * reports, and passes each delivered archive's path to the report creator for export.
 */
package app.observability3

import android.content.Context
import app.archive.ReportsArchiveListener
import app.diagnostics.ObservabilityReporter as ReportCreator
import app.filter.ArchiveFile

class ObservabilityReporter(
    private val context: Context,
    private val reportCreator: ReportCreator = ReportCreator()
) : ReportsArchiveListener {

    override fun getObservabilityPath(): String {
        return "${context.filesDir.absolutePath}/observability"
    }

    override fun deliverArchive(reportsArchive: ArchiveFile) {
        reportCreator.exportReport(reportsArchive.path())
    }
}
