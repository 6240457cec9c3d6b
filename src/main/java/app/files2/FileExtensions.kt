/*
 * Returns the extension of a path's last name element through UnicodeBase; a path with no file
 * name gives an empty string.
 */
package app.files2

import app.text.UnicodeBase
import java.nio.file.Path

fun Path.getFileExtension(): String = fileName?.toString()
    ?.let { UnicodeBase.substringAfterLast(it, '.', "") }
    ?: ""
