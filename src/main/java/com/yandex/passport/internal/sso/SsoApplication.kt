package com.yandex.passport.internal.sso

import android.content.Context
import android.content.Intent
import android.content.pm.ComponentInfo
import com.yandex.passport.internal.entities.SsoClientInfo
import java.security.SignatureException
import java.security.cert.X509Certificate

/**
 * Another installed application taking part in SSO: its package, the priority of its
 * announcement receiver (higher is asked first), its signature, and that receiver
 * ([serviceInfo], null when the package declares none).
 */
class SsoApplication(
    val packageName: String,
    val priority: Int,
    val certificateInfo: SsoClientInfo,
    val serviceInfo: ComponentInfo?,
) {
    /**
     * True when one of the application's certificates is signed by [trustedCertificate]. A
     * certificate signed by another key is skipped; any other failure goes to [onError].
     */
    fun verifyCertificate(trustedCertificate: X509Certificate, onError: (Exception) -> Unit): Boolean =
        certificateInfo.certificates.any { certificate ->
            try {
                certificate.verify(trustedCertificate.publicKey)
                true
            } catch (e: SignatureException) {
                false
            } catch (e: Exception) {
                onError(e)
                false
            }
        }

    companion object {
        /** Null, after handing the error to [onError], when the package can't be read. */
        fun resolve(context: Context, packageName: String, onError: (Exception) -> Unit): SsoApplication? = try {
            val packageManager = context.packageManager
            val intent = Intent("com.yandex.passport.ACTION_SSO_ANNOUNCEMENT").setPackage(packageName)
            val receiver = packageManager.queryBroadcastReceivers(intent, 0).firstOrNull()
            SsoApplication(
                packageName,
                receiver?.priority ?: 0,
                SsoClientInfo.fromPackage(packageManager, packageName),
                receiver?.activityInfo,
            )
        } catch (e: Exception) {
            onError(e)
            null
        }
    }
}

/** Applications signed alike, highest priority first. */
class SsoApplicationGroup(val applications: List<SsoApplication>)
