package app.mapcall

interface MapSink {
    /**
     * A map left out is sent as null.
     */
    fun send(event: String, map: Map<String, Any?>? = null)
}
