/*
 * Reports the kind of the current data connection as a single "network_type" entry. fillParams
 * calls getNetworkType, which asks ConnectivityManager for the active network and hands mobile
 * links to resolveCellularClass, which reads the TelephonyManager code. Both system services are
 * looked up once at construction and may be null, and every missing piece ends as "No info".
 */
package diagnostics

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Параметры, относящие к сети
 */
class NetworkParams(private val context: Context) : BaseParams() {
    private enum class NetworkType {
        WIFI,
        CLASS_2G,
        CLASS_3G,
        CLASS_4G,
        CLASS_5G,
    }

    private val sectionName = "network"

    override fun getSectionName(): String {
        return sectionName
    }

    private val telephonyManager: TelephonyManager? = androidx.core.content.ContextCompat.getSystemService(context, TelephonyManager::class.java)

    /**
     * Returns null when this process lacks the READ_PHONE_STATE grant, so a mobile link then
     * reports "No info". Otherwise the integer code is bucketed: for example 13 gives CLASS_4G and
     * 20 gives CLASS_5G, while an unlisted code or a null telephonyManager gives null.
     */
    private fun resolveCellularClass(context: Context): NetworkType? {
        if (context.checkPermission(
                android.Manifest.permission.READ_PHONE_STATE,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        // Классы сотовой сети по значениям TelephonyManager.NETWORK_TYPE_*
        return when (telephonyManager?.networkType) {
            1,
            2,
            4,
            7,
            11,
            16,
            -> {
                NetworkType.CLASS_2G
            }
            3,
            5,
            6,
            8,
            9,
            10,
            12,
            14,
            15,
            17,
            -> {
                NetworkType.CLASS_3G
            }
            13,
            18,
            19,
            -> {
                NetworkType.CLASS_4G
            }
            20 -> {
                NetworkType.CLASS_5G
            }
            else -> {
                null
            }
        }
    }

    /**
     * Any exception from the system services is swallowed and becomes "No info". Otherwise the
     * value is the enum constant's name, such as "WIFI" or "CLASS_3G". A network that is present
     * but not connected, or that is neither mobile nor Wi‑Fi, also yields null.
     */
    private fun getNetworkType(): String {
        return runCatching {
            connectivityManager?.activeNetworkInfo?.let { networkInfo ->
                if (!networkInfo.isConnected) {
                    null
                } else {
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> resolveCellularClass(context)
                        ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                        else -> null
                    }
                }
            }
        }.getOrNull()?.toString() ?: "No info"
    }

    private val connectivityManager: ConnectivityManager? = androidx.core.content.ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    override fun fillParams(params: MutableMap<String?, String?>) {
        params["network_type"] = getNetworkType()
    }
}
