/*
 * Adds an HTTP Basic Authorization header built from the stored username and password.
 */
package auth

import io.ktor.util.encodeBase64

class BasicAuthProvider : Authentication2 {
    private var username: String? = null
    private var password: String? = null

    override fun addAuthHeaders(
        query: Map<String, Any?>,
        headers: MutableMap<String, Any?>
    ) {
        // Skip the header when neither credential is set
        username ?: password ?: return
        // A missing half becomes empty, so username "ann" with no password encodes "ann:". The
        // query map is never read.
        headers["Authorization"] = "Basic " + ((username ?: "") + ":" + (password ?: "")).encodeBase64()
    }
}
