package app.attachment

/** Opens a picker whose result goes to the callback it was made with (rememberGalleryManager). */
fun interface AttachManager {
    fun launch()
}
