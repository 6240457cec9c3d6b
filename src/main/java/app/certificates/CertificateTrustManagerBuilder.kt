/*
 * Collects the settings for a certificate-checking trust manager and turns them into a
 * CertificateTrustManager. The delegate and the log list come from the constructor. The disk
 * cache, logger and enabled flag can be set directly or through the chainable with-methods, and
 * build passes all of them to the new manager.
 */
package app.certificates

import app.diskcache.DiskCache
import app.io.BlockingBytes
import app.trustmanager.CertificateTrustManager
import app.verifier.CertificateVerifier
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import ru.domesticroots.certificatetransparency.chaincleaner.CertificateChainCleanerFactory

class CertificateTrustManagerBuilder(
    private val delegate: X509TrustManager,
    private var logListService: BlockingBytes
) {

    private var chainCleanerFactory: CertificateChainCleanerFactory? = null
    private var verifier: CertificateVerifier? = null
    var logger: CertificateLogger? = null
    private var auditor: CertificateAuditor? = null
    var diskCache: DiskCache? = null
    private val rootCerts = mutableSetOf<X509Certificate>()
    private val extraCerts = mutableSetOf<X509Certificate>()
    /**
     * Defaults to true, so a built manager is enabled unless withEnabled(false) or a direct
     * assignment turns it off.
     */
    var enabled = true

    /**
     * Each call copies both certificate sets into new lists, so changes to those sets after build
     * do not reach a manager that was already built.
     */
    fun build(): X509TrustManager = CertificateTrustManager(
        delegate = delegate,
        rootCerts = rootCerts.toList(),
        extraCerts = extraCerts.toList(),
        chainCleanerFactory = chainCleanerFactory,
        logList = logListService,
        verifier = verifier,
        auditor = auditor,
        diskCache = diskCache,
        enabled = enabled,
        logger = logger,
    )

    fun withDiskCache(diskCache: DiskCache) = apply { this.diskCache = diskCache }

    fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }

    fun withLogger(logger: CertificateLogger) = apply { this.logger = logger }
}
