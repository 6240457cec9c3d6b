package handlers

/**
 * Gives the e-mail of the signed-in account with this uid, or null when there is none.
 */
fun interface EmailProvider {
    fun getEmail(uid: Long): String?
}
