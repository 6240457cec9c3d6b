/*
 * Immutable holder for the four identifiers a ChatSession is built with.
 */
package app.chat3

data class ChatParams(
    val serviceId: String,
    val originService: Long,
    val workspaceId: String,
    val botGuid: String
)
