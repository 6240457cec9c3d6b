package settings

import okhttp3.tls.HeldCertificate
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.io.File
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The test host's trust in the push stand-in's certificate. The SDK's websocket client is a
 * default OkHttp client, which trusts the JVM's trust store as read when the process's first
 * client is built; so before any test (Robolectric calls this as it sets up each one) the
 * certificate is made once a process and named as the JVM's trust store. TestSdk serves the push
 * stand-in with it. The program's own trust on a device is not touched.
 */
class PushStandInTrust : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (System.getProperty("javax.net.ssl.trustStorePassword") == PASSWORD) return
        val held = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val file = File.createTempFile("push-standin", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry(ALIAS, held.keyPair.private, PASSWORD.toCharArray(), arrayOf(held.certificate))
            setCertificateEntry("$ALIAS-trusted", held.certificate)
            file.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
    }

    companion object {
        private const val PASSWORD = "push-standin"
        private const val ALIAS = "push"

        /** The certificate the JVM trusts, with its key, for the push stand-in to serve. */
        fun certificate(): HeldCertificate {
            PushStandInTrust().onSetupApplicationState()
            val store = KeyStore.getInstance("PKCS12")
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { store.load(it, PASSWORD.toCharArray()) }
            val certificate = store.getCertificate(ALIAS) as X509Certificate
            return HeldCertificate(KeyPair(certificate.publicKey, store.getKey(ALIAS, PASSWORD.toCharArray()) as PrivateKey), certificate)
        }
    }
}
