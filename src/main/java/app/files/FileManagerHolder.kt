/*
 * Wraps a FileManager as a FileAccess implementation, declaring no body.
 */
package app.files

import stateholder.FileManager

class FileManagerHolder(private val fileManager: FileManager) : FileAccess
