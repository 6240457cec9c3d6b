package app.net.http

class EngineOptions(
    /** When true, the OkHttp engine uses the socket factory, trust manager and host verifier from TrustSettings. */
    val trustAll: Boolean = false
) {
    companion object {
        /**
         * One shared instance with trustAll false; its only field is read-only.
         */
        val Default = EngineOptions()
    }
}
