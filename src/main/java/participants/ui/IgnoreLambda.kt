package participants.ui

// Yields no value (null) for any item.
object IgnoreLambda : (Any?) -> Nothing? {
    /**
     * Fits the (Any?) -> Any? mapper slot and gives every item the same null.
     */
    override fun invoke(user: Any?): Nothing? = null
}
