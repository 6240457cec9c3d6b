package app.attachments2

/** The units a file size is shown in, smallest first. */
enum class FileSize {
    B, KB, MB, GB, TB;

    companion object {
        fun units(): List<FileSize> = entries
    }
}
