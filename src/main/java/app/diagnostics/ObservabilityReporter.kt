package app.diagnostics

import app.filter.ArchiveFile as FilePath
import app.filter.FileSystemHolder
import java.io.File
import kotlinx.datetime.Clock
import logging.FileTree
import okio.Path.Companion.toOkioPath

class ObservabilityReporter(
    private val hostEnvironmentInfoProvider: HostEnvironmentInfoProvider = HostEnvironmentInfoProvider()
) {

    // Taken on first use: the app builds the reporter for its log folder before the persistence
    // module sets the file system.
    private val archiver by lazy { FileSystemHolder.getFileSystem() }

    fun exportReport(outputZipPath: String): Boolean {
        val outputPath = FilePath(outputZipPath)
        val parent = FilePath(outputPath.path.substringBeforeLast("/"))
        // The zip's directory is created first so the report and the archive can be written into it.
        archiver.createDirectories(parent)
        // A report that can't be written yields false before anything is archived.
        val contentFile = buildReportFile(outputZipPath) ?: return false
        try {
            return archiver.zip(listOf(contentFile), outputPath)
        } finally {
            // The plain-text report only exists to be packed into the archive.
            archiver.delete(contentFile)
        }
    }

    private fun buildReportFile(outputZipPath: String): FilePath? {
        // Raw epoch milliseconds, used both in the header and in the file name.
        val nowDate = Clock.System.now().toEpochMilliseconds()
        val content = buildString {
            appendLine("Mobile Observability Report")
            appendLine("Generated on: $nowDate")
            appendLine("========================================")
            appendLine()
            val environment = hostEnvironmentInfoProvider.getEnvironmentV()
            if (environment.isEmpty()) {
                appendLine("No environment data available.")
            } else {
                // One "key: value" line per entry, in the map's iteration order.
                environment.forEach { (key, value) ->
                    appendLine("$key: $value")
                }
            }
            // The app's log files (FileTree's, in the archive's folder) follow, oldest first.
            File(outputZipPath).parentFile?.listFiles().orEmpty()
                .filter { FileTree.parseIndex(it.toOkioPath()) >= 0 }
                .sortedBy { FileTree.parseIndex(it.toOkioPath()) }
                .forEach { appendLine(); append(it.readText()) }
        }
        val filePath =
            FilePath(
                siblingPath(outputZipPath, "observability_report_$nowDate.txt")
            )
        return if (archiver.writeText(filePath, content)) filePath else null
    }

    /** Builds the path of [fileName] placed in the same directory as [path]. */
    private fun siblingPath(path: String, fileName: String): String {
        // For example, "/out/r.zip" and "a.txt" give "/out/a.txt".
        return path.substringBeforeLast("/") + "/" + fileName
    }
}
