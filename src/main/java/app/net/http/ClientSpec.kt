package app.net.http

/**
 * Builds a [RequestSpec] and applies [block] to its request specification:
 * method, content type, URL, attributes and body.
 */
fun clientSpec(
    block: RequestSpecBuilder.() -> Unit
): RequestSpec = buildClientSpec {
    // Only the request spec is configured; the pipeline and retry keep their defaults.
    requestSpec(block)
}

fun buildClientSpec(block: RequestSpec.() -> Unit): RequestSpec =
    ClientSpecBuilder().apply(block)
