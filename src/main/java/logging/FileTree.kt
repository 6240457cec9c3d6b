/*
 * Appends timestamped log lines to numbered files named log_N.txt in one directory. At
 * construction it creates the directory if needed and picks N as one above the highest existing
 * index, so each instance starts a new file. It then deletes the file two indices back, which
 * leaves the new file and the one before it.
 */
package logging

import app.time.period.Instant2
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * Writes logs (including exceptions) to a rotating set of text files.
 * Keeps only the current file and the previous one.
 */
class FileTree(
    private val logDirectory: Path
) : LogSink {

    override val tags: Set<LogLevel2>
        get() = LogLevel2.entries.toSet()

    private var currentFile: Path
    private var currentIndex: Int = 0

    init {
        if (!FileSystem.SYSTEM.exists(logDirectory)) {
            FileSystem.SYSTEM.createDirectories(logDirectory)
        }

        // File names that do not match the pattern parse to -1, so an empty directory, or one
        // holding only other files, gives -1 and the first file is log_0.txt.
        val latestIndex = FileSystem.SYSTEM.list(logDirectory)
            .map { parseIndex(it) }
            .maxOrNull() ?: -1

        val nextIndex = latestIndex + 1
        currentFile = logDirectory / fileNameFor(nextIndex)
        currentIndex = parseIndex(currentFile)

        pruneOldFiles()
    }

    override fun log(
        level: LogLevel2,
        tag: String?,
        throwable: Throwable?,
        message: String?,
        timestamp: Instant2
    ) {
        val builder = StringBuilder()
        builder.append("[$timestamp] ")
        builder.append("[$level] ")
        if (!tag.isNullOrEmpty()) builder.append("[$tag] ")

        if (message != null) builder.append(message)
        if (throwable != null) builder.append("\n" + throwable.stackTraceToString())

        // Each call opens the file for appending, writes one line and closes it through use, so
        // the line is flushed and no handle stays open between calls.
        FileSystem.SYSTEM.appendingSink(currentFile).buffer().use { sink ->
            sink.writeUtf8(builder.toString() + "\n")
        }
    }

    private fun pruneOldFiles() {
        // With index 5 this deletes log_3.txt and keeps log_4.txt and log_5.txt. Indices 0 and 1
        // have no file two back, so nothing is deleted.
        if (currentIndex < 2) return
        val oldFile = logDirectory / fileNameFor(currentIndex - 2)
        runCatching { FileSystem.SYSTEM.delete(oldFile) } // ignore failure
    }

    companion object {
        private val logFilePattern = Regex("log_(\\d+)\\.txt")

        fun fileNameFor(index: Int): String = "log_${index}.txt"

        fun parseIndex(file: Path): Int {
            val match = logFilePattern.find(file.name) ?: return -1
            // toIntOrNull gives null for digits beyond the Int range, so such names also map to
            // -1.
            return match.groups[1]?.value?.toIntOrNull() ?: -1
        }
    }
}
