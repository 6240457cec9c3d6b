package app.links

/** Hands a web or deep link to the host app to open. */
interface UrlHandler {
    fun openUrl(url: String)
}
