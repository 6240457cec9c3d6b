package attach

/**
 * Observes the opening of the add-file picker.
 */
interface AddFileOpenObserver {
    fun trackOpen()
}
