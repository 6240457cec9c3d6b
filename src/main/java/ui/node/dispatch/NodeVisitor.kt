package ui.node.dispatch

sealed class NodeVisitor {
    /**
     * Returns true if [node] is contained in this set.
     */
    abstract fun matches(node: CallbackHolder): Boolean

    /**
     * The result type is unconstrained, so callers must cast what this returns.
     */
    abstract fun visit(node: CallbackHolder): Any?
}
