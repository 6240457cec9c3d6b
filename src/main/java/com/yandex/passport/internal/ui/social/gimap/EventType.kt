package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.ExtAuthCredits
import org.json.JSONException
import org.json.JSONObject

/**
 * The state of a mail-server (IMAP/SMTP) login, shared by its screens through [GimapViewModel]:
 * the address typed to sign in ([login]), the mailbox address the SMTP step confirms ([email]),
 * and the IMAP and SMTP server settings entered so far. Each change gives a new state.
 */
data class EventType(
    val login: String?,
    val email: String?,
    val serverSettings: GimapServerSettings,
    val smtpPrefs: GimapServerSettings,
) {

    /** The IMAP settings, as the IMAP step's form shows them. */
    fun extractServerSettings(): GimapServerSettings = serverSettings

    fun withSettings(settings: GimapServerSettings): EventType = copy(serverSettings = settings)

    fun withSmtpPrefs(email: String?, settings: GimapServerSettings): EventType =
        copy(email = email, smtpPrefs = settings)

    /** The servers the backend suggested fill the settings not entered yet. */
    fun withServerPair(pair: GimapAuthException.ServerPair): EventType = copy(
        serverSettings = pair.first?.let { serverSettings.fillFromHint(it) } ?: serverSettings,
        smtpPrefs = pair.second?.let { smtpPrefs.fillFromHint(it) } ?: smtpPrefs,
    )

    /**
     * What the backend gets to sign the mailbox in: its address (the SMTP step's, else the one
     * typed to sign in, else the IMAP login) and both servers' settings; SMTP ones only once given.
     */
    val prefs: ExtAuthCredits
        get() = ExtAuthCredits(
            email ?: login ?: serverSettings.login.orEmpty(),
            serverSettings.login, serverSettings.password, serverSettings.host, serverSettings.port, serverSettings.ssl,
            smtpPrefs.login, smtpPrefs.password, smtpPrefs.host, smtpPrefs.port, smtpPrefs.ssl,
        )

    /** Without the passwords: what an account signed in this way keeps to sign in again. */
    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("login", login)
        put("email", email)
        if (serverSettings.isComplete) put("imap", serverSettings.toJson())
        if (smtpPrefs.isComplete) put("smtp", smtpPrefs.toJson())
    }

    companion object {
        /** A new login for the address [login]. */
        @JvmStatic
        fun fromString(login: String?): EventType =
            EventType(login, null, GimapServerSettings.empty(), GimapServerSettings.empty())

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): EventType = EventType(
            json.optString("login").ifEmpty { null },
            json.optString("email").ifEmpty { null },
            json.optJSONObject("imap")?.let { GimapServerSettings.fromJson(it) } ?: GimapServerSettings.empty(),
            json.optJSONObject("smtp")?.let { GimapServerSettings.fromJson(it) } ?: GimapServerSettings.empty(),
        )
    }
}
