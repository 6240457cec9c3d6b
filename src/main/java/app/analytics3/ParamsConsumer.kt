package app.analytics3

interface ParamsConsumer {
    /**
     * The params may be null or hold null values.
     */
    fun apply(params: Map<String, Any?>?)
}
