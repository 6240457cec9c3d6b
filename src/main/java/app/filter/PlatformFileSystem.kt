/*
 * Implements Predicates on java.io.File by turning each ArchiveFile into a File through its
 * path(). Directory listing wraps each child path back into an ArchiveFile, and check reports
 * whether that listing is empty. zip writes the given files as flat entries, named by base name,
 * into a single archive. writeText and zip log IO failures through the logger and return false
 * instead of throwing, while the other operations return the java.io.File result directly.
 */
package app.filter

import app.filter.ArchiveFile as DateKind
import logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class PlatformFileSystem(private val logger: Logger2) : Predicates {

    private fun DateKind.toFile(): File = File(path())

    /**
     * Returns null, not false, when the path cannot be listed, because listFiles2 returns null
     * then.
     */
    override fun check(file: DateKind): Boolean? {
        return listFiles2(file)?.isEmpty()
    }

    override fun delete(file: DateKind): Boolean {
        return file.toFile().delete()
    }

    /**
     * An IOException on one input is printed and that file is skipped, so the other files still
     * reach the archive, but the result becomes false. A failure while opening or closing the
     * target is logged and also gives false. Every element must be an ArchiveFile, or the cast
     * throws ClassCastException, which is not caught here.
     */
    override fun zip(files: List<*>, to: DateKind): Boolean {
        return try {
            var hasException = false
            FileOutputStream(to.toFile()).use { fileOutputStream ->
                ZipOutputStream(fileOutputStream).use { zipOutputStream ->
                    for (fileToZip in files) {
                        val file = (fileToZip as DateKind).toFile()
                        try {
                            zipOutputStream.putNextEntry(ZipEntry(file.name))
                            FileInputStream(file).use { copyStream(it, zipOutputStream) }
                            zipOutputStream.closeEntry()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            hasException = true
                        }
                    }
                }
            }
            !hasException
        } catch (e: IOException) {
            logger.logThrowable(e, "can't zip files $files to $to")
            false
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns 0 or -1. The -1 is clamped to 0 so the last
     * write is empty instead of throwing.
     */
    private fun copyStream(stream: InputStream, out: OutputStream) {
        val buf = ByteArray(8192)
        var n: Int
        while (true) {
            n = stream.read(buf, 0, buf.size)
            out.write(buf, 0, n.coerceAtLeast(0))
            if (n <= 0) break
        }
    }

    override fun writeText(file: DateKind, data: String): Boolean {
        return try {
            file.toFile().writeText(data)
            true
        } catch (e: IOException) {
            logger.logThrowable(e, "can't write $data to file $file")
            false
        }
    }

    override fun createDirectories(file: DateKind): Boolean {
        return file.toFile().mkdirs()
    }

    override fun isVisible(file: DateKind): Boolean {
        return file.toFile().exists()
    }

    /**
     * Returns null when File.listFiles does, that is, for a path that is not a readable directory;
     * an empty directory gives an empty list.
     */
    fun listFiles2(file: DateKind): List<DateKind>? {
        val files = file.toFile().listFiles()
        return if (files != null) {
            val names = ArrayList<DateKind>(files.size)
            for (f in files) {
                names.add(DateKind(f.path))
            }
            names
        } else {
            logger.logDebug("PlatformFileSystem") { "list files in " + file + " error" }
            null
        }
    }
}
