/*
 * Holds one log file's Base64 content together with its MIME type.
 */
package sydeza

data class LogFile(
    val data: String,
    val mimeType: String
)
