package actions

/** The callbacks waiting on one outcome, in the order they were added. */
class ActionQueue {
    private val actions = mutableListOf<(Any?) -> Unit>()

    fun add(action: (Any?) -> Unit) {
        actions.add(action)
    }

    fun remove(action: (Any?) -> Unit) {
        actions.remove(action)
    }
}
