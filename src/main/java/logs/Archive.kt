package logs

import java.io.File

/**
 * A finished reports archive on disk: its size for the upload request and its bytes for the body.
 */
class Archive private constructor(private val file: File) {
    fun size(): Long = file.length()

    fun bytes(): ByteArray = file.readBytes()

    companion object {
        fun fromPath(path: String): Archive = Archive(File(path))
    }
}
