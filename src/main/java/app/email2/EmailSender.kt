package app.email2

/** Writes an e-mail to the event's participants through the host app. */
interface EmailSender {
    fun sendEmail(params: EmailParams)
}
