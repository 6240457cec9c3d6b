package app.http

import okio.ByteString.Companion.toByteString
import java.security.PublicKey

/**
 * SHA-256 of the key's encoded form. Each call recomputes it (no caching).
 */
fun PublicKey.sha256Pin(): ByteArray =
    encoded.toByteString(0, encoded.size).sha256().toByteArray()
