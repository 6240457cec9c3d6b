package tls

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * The TLS settings of an engine made with EngineOptions.trustAll: certificate chains are checked
 * against the platform's trusted roots and host names against the certificate, as without that
 * option.
 */
object TrustSettings {
    private val platformTrust: X509TrustManager by lazy {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    fun trustManager(): X509TrustManager = platformTrust

    fun sslSocketFactory(): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(platformTrust), SecureRandom()) }.socketFactory

    fun hostnameVerifier(): HostnameVerifier = OkHostnameVerifier
}
