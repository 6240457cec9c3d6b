package deeplink

import app.calendar.link.parseDeepLink
import app.screens.Screen

/**
 * Tells the calendar's own links (those that lead to one of its screens) from other links.
 */
object DeepLinkFilter {
    fun accepts(link: String?): Boolean = parseDeepLink(link, null) != Screen.UnknownScreen
}
