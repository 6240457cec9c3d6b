package io.files

object PathUtils {

    /**
     * Extracts the file name from a given path.
     *
     * @param path The full path from which to extract the file name.
     * @return The file name extracted from the path, or null if the path is invalid.
     */
    fun getFileName(path: String): String? {
        val slash = path.lastIndexOfAny(charArrayOf('/')) // Find the last index of '/'
        // If a valid slash is found and it is not the last character, return the file name
        return if (slash >= 0 && slash != path.lastIndex) {
            path.substring(slash + 1) // Return the file name
        } else {
            null // No valid file name found
        }
    }
}
