package app.profile

/**
 * Listens to the profile's session (ProfileInitializer).
 */
interface ProfileListener
