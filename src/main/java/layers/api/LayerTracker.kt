package layers.api

/**
 * Tracks layer actions for analytics.
 */
interface LayerTracker
