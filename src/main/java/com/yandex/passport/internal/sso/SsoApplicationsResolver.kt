/*
 * Finds other installed apps that take part in SSO, and decides whether a package is trusted by
 * checking it against one certificate loaded from resources at construction. getSsoAccountGroups
 * asks for broadcast receivers of the announcement action and resolves each package to an
 * SsoApplication. It groups them by signing fingerprint, drops the group that shares this app's
 * fingerprint, keeps only apps that pass verifyCertificate, and sorts each group by descending
 * priority. The single-package checks resolve one package and differ in what they test and where
 * errors are sent. Construction throws if the resource string does not decode to an X.509
 * certificate.
 */
package com.yandex.passport.internal.sso

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.SsoClientInfo
import io.appmetrica.analytics.IReporterYandex
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SsoApplicationsResolver(
    private val context: Context,
    private val reporter: EventReporter?
) {
    /**
     * Decoded once per instance. Decoding or parsing errors escape from the constructor.
     */
    private val trustedCertificate = loadTrustedCertificate()

    class PriorityComparator : Comparator<SsoApplication> {
        override fun compare(o1: SsoApplication, o2: SsoApplication): Int {
            // The arguments are swapped so that higher priority comes first: priorities 2 and 5
            // sort as 5, 2.
            return compareValues(o2.priority, o1.priority)
        }
    }

    /**
     * Обработчик ошибок по умолчанию, который ничего не делает.
     */
    private object IgnoreExceptionHandler : (Exception) -> Unit {
        override fun invoke(e: Exception) {
        }
    }

    fun getSsoAccountGroups(): List<SsoApplicationGroup> {
        val intent = Intent("com.yandex.passport.ACTION_SSO_ANNOUNCEMENT")

        val packageManager = context.packageManager
        // This app's own package is excluded. Packages that resolveApplication cannot resolve
        // become null and are dropped.
        val ssoApplications = packageManager.queryBroadcastReceivers(intent, 512)
            .asSequence()
            .filter { it.activityInfo.packageName != context.packageName }
            .map { resolveApplication(it.activityInfo.packageName) }
            .filterNotNull()
            .toList()

        if (ssoApplications.isEmpty()) {
            return emptyList()
        }

        // Apps signed with the same certificate share a fingerprint and land in one group, in
        // query order.
        val groupsByFingerprint = mutableMapOf<String, MutableList<SsoApplication>>()
        ssoApplications.forEach { application ->
            val fingerprint = application.certificateInfo.fingerprint
            groupsByFingerprint.getOrPut(fingerprint) { mutableListOf() }.add(application)
        }

        // The group whose fingerprint matches this app's own signature is removed below, so apps
        // signed like the current app are never returned.
        val currentFingerprint = SsoClientInfo.fromPackage(context.packageManager, context.packageName).fingerprint

        // Verification errors go to the optional EventReporter. A group where every app fails
        // becomes empty and is removed by the later filter.
        return groupsByFingerprint.filterKeys { fingerprint ->
            fingerprint != currentFingerprint
        }.values.map { apps ->
            // оставляем только приложения, которые прошли проверку сертификата
            apps.filter { app -> app.verifyCertificate(trustedCertificate) { reportError(it, app.packageName) } }
                .sortedWith(PriorityComparator())
        }.filter {
            it.isNotEmpty()
        }.map {
            SsoApplicationGroup(it)
        }
    }

    private fun reportError(e: Exception, packageName: String) {
        reporter?.reportError(e, packageName)
    }

    /**
     * Если приложение не доступно - вернет null.
     */
    private fun resolveApplication(
        packageName: String,
        reporterExceptionHandler: (Exception) -> Unit = IgnoreExceptionHandler
    ): SsoApplication? {
        // With the default handler, errors raised during resolution are dropped silently.
        return SsoApplication.resolve(context, packageName, reporterExceptionHandler)
    }

    fun canResolveSso(packageName: String, reporter: IReporterYandex): Boolean {
        val exceptionHandler: (Exception) -> Unit = {
            reporter.reportError(AnalyticsEvents.ErrorEventGroup.ErrorEvents.ssoError().eventName, it)
        }
        // Only checks that a service was resolved. The certificate is not verified here.
        return resolveApplication(packageName, exceptionHandler)?.serviceInfo != null
    }

    fun isTrustedPackage(packageName: String): Boolean {
        // An unresolvable package gives false. Resolution errors are ignored, and verification
        // errors go to the EventReporter, which does nothing when it is null.
        return resolveApplication(packageName)?.verifyCertificate(trustedCertificate) { reportError(it, packageName) } ?: false
    }

    fun isTrustedSsoAccounts(packageName: String, reporter: IReporterYandex): Boolean {
        val exceptionHandler: (Exception) -> Unit = {
            reporter.reportError(AnalyticsEvents.ErrorEventGroup.ErrorEvents.ssoError().eventName, it)
        }
        // Unlike isTrustedPackage, errors from both resolving and verifying go to the given
        // IReporterYandex.
        return resolveApplication(packageName, exceptionHandler)?.verifyCertificate(trustedCertificate, exceptionHandler) ?: false
    }

    companion object {

        /**
         * Проверяет, найден ли sso-сервис в текущем приложении.
         *
         * @return true, если SSO доступен
         */
        @JvmStatic
        fun isSsoAvailable(context: Context, reporter: IReporterYandex): Boolean {
            // A new resolver is built on every call, so the trusted certificate is decoded again
            // each time.
            val resolver = SsoApplicationsResolver(context, null)
            return resolver.canResolveSso(context.packageName, reporter)
        }

        @JvmStatic
        fun isSsoAccountsAvailable(context: Context, reporter: IReporterYandex): Boolean {
            val resolver = SsoApplicationsResolver(context, null)
            return resolver.isTrustedSsoAccounts(context.packageName, reporter)
        }

        fun decodeCertificate(certString: String): X509Certificate {
            // A flags value of 0 is Base64.DEFAULT.
            val certBytes = Base64.decode(certString, 0)
            return parseCertificate(certBytes)
        }

        fun parseCertificate(certBytes: ByteArray): X509Certificate {
            val factory = CertificateFactory.getInstance("X.509")
            // generateCertificate throws CertificateException on malformed bytes.
            return factory.generateCertificate(ByteArrayInputStream(certBytes)) as X509Certificate
        }
    }

    private fun loadTrustedCertificate(): X509Certificate {
        val trustedCert = context.getString(R.string.passport_sso_trusted_certificate)
        return decodeCertificate(trustedCert)
    }
}
