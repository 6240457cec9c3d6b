/*
 * Case-insensitive match on the bare extension; null, dotted or unknown input gives OTHER.
 */
package app.filetype

fun findByExtension(extension: String?): FileCategory = FileCategory.entries.find {
    it.extensions.contains(extension?.lowercase())
} ?: FileCategory.OTHER
