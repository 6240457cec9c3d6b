package messenger.webbridge

/**
 * The type of a message on the widget's channel, with the name the page reads in "type".
 */
enum class BackgroundLoadingView(private val wire: String) {
    Request("request"),
    Response("response"),
    Registration("registration"),
    Observe("observe"),
    Unobserve("unobserve");

    fun wireName(): String = wire
}
