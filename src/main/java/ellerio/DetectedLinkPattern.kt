/*
 * Defines regexes for e-mail addresses and http/https URLs, each with a label, and joins them into
 * one alternation whose e-mail branch is tried first.
 */
package ellerio

internal sealed class DetectedLinkPattern(
    val pattern: Regex,
    val label: String,
) {
    data object Email : DetectedLinkPattern(
        pattern = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"),
        label = "EMAIL",
    )

    data object Url : DetectedLinkPattern(
        pattern = Regex("(https?://[^\\s]+)"),
        label = "URL",
    )

    companion object {
        val combinedPattern: Regex = Regex(
            "(${Email.pattern})|(${Url.pattern})",
        )
    }
}
