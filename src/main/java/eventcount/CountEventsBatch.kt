package eventcount

import app.stats.CountLayerEvents

/** The per-layer day counts of one count-events answer. */
class CountEventsBatch(val events: List<CountLayerEvents>)
