package app.links

/** Hands a location or file uri to the host app to open or share. */
interface UriHandler {
    fun openUri(uri: String)
}
