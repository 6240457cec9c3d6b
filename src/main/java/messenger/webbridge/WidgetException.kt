/*
 * Runtime exception whose text is formed as "type : message".
 */
package messenger.webbridge

class WidgetException(
    override val message: String,
    private val type: String,
) : RuntimeException("$type : $message")
