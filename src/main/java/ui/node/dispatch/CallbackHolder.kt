/*
 * Sealed base for the keys matched by the invalidation queue; each carries a callback block.
 */
package ui.node.dispatch

sealed class CallbackHolder(val block: () -> Unit)
