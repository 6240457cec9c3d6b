package app.attachments2

/** Where a file to attach is taken from. */
enum class AttachType {
    Gallery, Camera, File;

    companion object {
        /** The source the add-attachment popup offers first. */
        fun defaultType(): AttachType = Gallery
    }
}
