package app.files

/**
 * The host's handler for opening a downloaded attachment; the calendar's own one has nothing to
 * override.
 */
interface OpenFileUseCase
