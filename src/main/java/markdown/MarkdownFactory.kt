/*
 * Returns a DefaultMarkdownFactory built from the given service and flags.
 */
package markdown

fun markdown(
    service: Function3<*, *, *, *>? = null,
    config: Flags = flags()
): MarkdownFactory {
    return DefaultMarkdownFactory(service, config)
}
