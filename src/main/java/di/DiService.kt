package di

/**
 * A service the app's container hands out to the code that ExternalServices serves.
 */
interface DiService
