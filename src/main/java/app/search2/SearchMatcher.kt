package app.search2

import app.text.UnicodeBase

object SearchMatcher {
    fun matchesQuery(item: SearchItem, id: Long?, query: String?): Boolean = item.matchesQuery(id, query)
}

fun SearchItem.matchesQuery(id: Long?, query: String?): Boolean {
    // Ids decide only when both exist; otherwise the e-mail is matched against the query.
    return if (uid != null && id != null) {
        uid == id
    } else {
        query != null && UnicodeBase.matches(email, query, true)
    }
}
