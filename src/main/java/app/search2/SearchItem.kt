package app.search2

/** A person that lists are searched and matched by: the user id when known, else the e-mail. */
interface SearchItem {
    val uid: Long?
    val email: String
}
