package com.yandex.passport.internal.entities

import android.content.pm.PackageManager
import android.content.pm.Signature
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The signature of an installed application: its signing certificates and their fingerprint
 * (SHA-256 of the signatures, in hex), by which applications signed alike are grouped.
 */
class SsoClientInfo(
    val packageName: String,
    val signatures: List<Signature>,
) {
    val fingerprint: String by lazy {
        val digest = MessageDigest.getInstance("SHA-256")
        signatures.forEach { digest.update(it.toByteArray()) }
        digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** The signatures read as X.509 certificates; one that is not a certificate is left out. */
    val certificates: List<X509Certificate>
        get() {
            val factory = CertificateFactory.getInstance("X.509")
            return signatures.mapNotNull {
                runCatching { factory.generateCertificate(it.toByteArray().inputStream()) as X509Certificate }.getOrNull()
            }
        }

    companion object {
        /** Throws PackageManager.NameNotFoundException for a package that is not installed. */
        @Suppress("DEPRECATION")
        fun fromPackage(packageManager: PackageManager, packageName: String): SsoClientInfo {
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_SIGNATURES)
            val signatures = info.signingInfo?.apkContentsSigners?.takeIf { it.isNotEmpty() } ?: info.signatures ?: emptyArray()
            return SsoClientInfo(packageName, signatures.toList())
        }
    }
}
