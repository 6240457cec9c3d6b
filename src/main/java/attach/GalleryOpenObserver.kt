package attach

/**
 * Observes the opening of the gallery for an attachment.
 */
interface GalleryOpenObserver {
    fun trackOpen()
}
