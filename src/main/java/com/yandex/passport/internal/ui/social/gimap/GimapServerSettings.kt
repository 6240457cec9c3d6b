/*
 * Holds mail server settings (host, port, SSL flag, login, password), each nullable while it is
 * being collected. fromJson and toJson carry only four fields, leaving the password out.
 * fillFromHint fills gaps from a server hint, and isComplete tells when all five are set. The
 * Parcelable form stores ssl as a presence flag plus a value, and Creator reads the fields back in
 * the same order they are written.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class GimapServerSettings(
    val host: String?,
    val port: String?,
    val ssl: Boolean?,
    val login: String?,
    val password: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()

        fun empty() = GimapServerSettings(host = null, port = null, ssl = null, login = null, password = null)

        /**
         * getString and getBoolean throw if a key is missing. Because password stays null, the
         * result is never complete until a password is added.
         */
        fun fromJson(json: JSONObject): GimapServerSettings {
            return GimapServerSettings(
                host = json.getString("host"),
                port = json.getString("port"),
                ssl = json.getBoolean("ssl"),
                login = json.getString("login"),
                password = null
            )
        }
    }

    /**
     * Only null fields take the hint's value, and login and password are left alone; a null port
     * with a hint port of 993 becomes "993".
     */
    fun fillFromHint(hint: GimapAuthException.ServerSettings): GimapServerSettings {
        return copy(
            host = host ?: hint.host,
            port = port ?: hint.port.toString(),
            ssl = ssl ?: hint.ssl
        )
    }

    val isComplete: Boolean
        get() = host != null && port != null && ssl != null && login != null && password != null

    /**
     * The !! operators throw if any of the four fields is null, so call this only once they are
     * set.
     */
    fun toJson(): JSONObject {
        return JSONObject().also {
            it.put("host", host!!)
            it.put("port", port!!)
            it.put("ssl", ssl!!)
            it.put("login", login!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(port)
        // presence flag, then the value
        if (ssl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (ssl) 1 else 0)
        }
        out.writeString(login)
        out.writeString(password)
    }

    class Creator : Parcelable.Creator<GimapServerSettings> {
        override fun createFromParcel(source: Parcel): GimapServerSettings {
            return GimapServerSettings(
                host = source.readString(),
                port = source.readString(),
                ssl = if (source.readInt() == 0) null else source.readInt() != 0,
                login = source.readString(),
                password = source.readString()
            )
        }

        override fun newArray(size: Int): Array<GimapServerSettings?> {
            return Array(size) { null }
        }
    }
}
