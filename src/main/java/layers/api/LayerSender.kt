package layers.api

/**
 * Sends layer events to analytics.
 */
interface LayerSender
