package io.files

import okio.BufferedSource
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer

/**
 * Provides functionality to open a [BufferedSource] for a file path.
 */
object FileSourceOpener {

    /**
     * Opens the file at [filePath] and returns a [BufferedSource] to read from it.
     */
    fun openSource(filePath: String): BufferedSource {
        // The caller owns the returned source and is responsible for closing it.
        return filePath.toPath().let { path ->
            FileSystem.SYSTEM.source(path).buffer()
        }
    }
}
