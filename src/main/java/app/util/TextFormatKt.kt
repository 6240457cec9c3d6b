package app.util

// Replaces each "%s" in turn with the next parameter's text.
fun String.format(vararg params: Any): String {
    // Empty params return the receiver unchanged.
    var result = this
    params.forEach { result = result.replaceFirst("%s", it.toString()) }
    return result
}
