package com.yandex.passport.internal

/**
 * What a user gives to sign in with a mailbox of another mail service: the address, and the login,
 * password, host, port and SSL use of its IMAP and SMTP servers.
 */
data class ExtAuthCredits(
    val email: String,
    val imapLogin: String?,
    val imapPassword: String?,
    val imapHost: String?,
    val imapPort: String?,
    val imapSsl: Boolean?,
    val smtpLogin: String?,
    val smtpPassword: String?,
    val smtpHost: String?,
    val smtpPort: String?,
    val smtpSsl: Boolean?,
)
