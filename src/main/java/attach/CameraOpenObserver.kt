package attach

/**
 * Observes the opening of the camera for an attachment.
 */
interface CameraOpenObserver {
    fun trackOpen()
}
