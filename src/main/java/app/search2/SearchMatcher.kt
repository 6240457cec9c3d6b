package app.search2

import app.text.UnicodeBase

fun SearchItem.matchesQuery(id: Long?, query: String): Boolean {
    // Ids decide only when both exist; otherwise the title is matched against the query.
    return if (remoteId != null && id != null) {
        remoteId == id
    } else {
        UnicodeBase.matches(title, query, true)
    }
}
