package app.links

/** Hands a link to the host app, which copies it (see app.bridge.OpenLinkHandler). */
interface LinkHandler {
    fun openLink(link: String)
}
